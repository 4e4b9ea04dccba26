/*
 * Describes revenue for one named person (salesman and supervisor ids, name, total amount, tax and
 * count), deserialized by Gson. The Salesmans key holds a list of the same type, so a supervisor
 * record can carry its salesmen as children and the structure forms a tree of any depth.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

public class LocationWiseRevenue {

    @SerializedName("SalesmanID")
    private UUID SalesmanID;

    @SerializedName("SupervisorID")
    private UUID SupervisorID;

    @SerializedName("Name")
    private String Name;

    @SerializedName("TotalAmount")
    private double TotalAmount;

    @SerializedName("TotalTax")
    private double TotalTax;

    @SerializedName("Count")
    private int Count;

    /**
     * Nested records of this same class; Gson fills it from the Salesmans array, and it stays null
     * when the key is absent.
     */
    @SerializedName("Salesmans")
    private List<LocationWiseRevenue> salesman;

    public UUID getSalesmanID() {
        return SalesmanID;
    }

    public void setSalesmanID(UUID salesmanID) {
        SalesmanID = salesmanID;
    }

    public UUID getSupervisorID() {
        return SupervisorID;
    }

    public void setSupervisorID(UUID supervisorID) {
        SupervisorID = supervisorID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getTotalTax() {
        return TotalTax;
    }

    public void setTotalTax(double totalTax) {
        TotalTax = totalTax;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public List<LocationWiseRevenue> getSalesman() {
        return salesman;
    }

    public void setSalesman(List<LocationWiseRevenue> salesman) {
        this.salesman = salesman;
    }
}
