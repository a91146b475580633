/*
 * Wraps a single stock value held as a String, null until set.
 */
package com.selvotra.sharelife.bean;

public class Stock {
    private String stock;

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
