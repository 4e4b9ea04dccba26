/*
 * Holds one client's receivable line (an ID, name, balance, contact number and last visit) as a
 * bean that Gson can map to and from JSON. A comparator orders these lines by balance.
 */
package com.oblavia.taxpayreports.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.UUID;

public class Receivables {


        @SerializedName("ClientID")
        private UUID ClientID;
        @SerializedName("Name")
        public String Name;
        @SerializedName("Balance")
        public double Balance;
        @SerializedName("ContactNo")
        public String ContactNo;
        @SerializedName("LastVisitedOn")
        public String LastVisitedOn;

        public String getLastVisitedOn() {
                return LastVisitedOn;
        }

        public void setLastVisitedOn(String lastVisitedOn) {
                LastVisitedOn = lastVisitedOn;
        }

        public UUID getClientID() {
                return ClientID;
        }

        public void setClientID(UUID clientID) {
                ClientID = clientID;
        }


        public String getName() {
                return Name;
        }

        public void setName(String name) {
                Name = name;
        }

        public double getBalance() {
                return Balance;
        }

        public void setBalance(double balance) {
                Balance = balance;
        }

        public String getContactNo() {
                return ContactNo;
        }

        public void setContactNo(String contactNo) {
                ContactNo = contactNo;
        }


        // Highest balance first
        public static Comparator<Receivables> BalanceSort = new Comparator<Receivables>() {
                @Override
                public int compare(Receivables receivables, Receivables t1) {

                        double balance2 = t1.getBalance();
                        double Balance1 = receivables.getBalance();
                        // Passing t1's balance first reverses the natural order. With balances 80
                        // and 120, Double.compare(120, 80) is positive, so the 120 entry comes
                        // before the 80 one.
                        return Double.compare(balance2, Balance1);
                }
        };

}
