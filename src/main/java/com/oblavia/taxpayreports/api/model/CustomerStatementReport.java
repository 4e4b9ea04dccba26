/*
 * Holds the statement rows found under either "CustomerStatements" or "Statements". The list
 * starts empty, so a response with neither key gives no rows.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomerStatementReport {

    @SerializedName(value = "CustomerStatements", alternate = {"Statements"})
    private List<CustomerStatement> CustomerStatements = new ArrayList<>();

    public List<CustomerStatement> getCustomerStatements() {
        return CustomerStatements;
    }
}
