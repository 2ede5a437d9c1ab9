/*
 * Gson model of a payment. The amounts and creation time arrive as strings and are kept exactly as
 * sent, with no parsing or arithmetic in this class. Only status can change after parsing.
 */
package com.telretix.app.Subscription.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A payment of the user: its gateway id, status, amounts and the courses it bought. */
public class TransationResponse {

    /**
     * This is a primitive int, so a missing id reads as 0, not null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("txnid")
    @Expose
    private String txnid;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("tax")
    @Expose
    private String tax;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("checkout_items")
    @Expose
    private List<CheckoutItem> checkoutItems;

    public int getId() {
        return id;
    }

    public String getTxnid() {
        return txnid;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Changes only this object; nothing in this class sends the new status to the server.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public String getTax() {
        return tax;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTotal() {
        return total;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<CheckoutItem> getCheckoutItems() {
        return checkoutItems;
    }
}
