/* Replacement for TalkingData AppCpa's order: its values, reported when it is placed. */
package com.tendcloud.appcpa;

public class Order {

    private final StringBuilder values;

    private Order(String values) {
        this.values = new StringBuilder(values);
    }

    public static Order createOrder(String orderId, int totalPrice, String currencyType) {
        return new Order(orderId + " " + totalPrice + " " + currencyType);
    }

    public Order addItem(String itemId, String category, int unitPrice, int count) {
        values.append(" [").append(itemId).append(" ").append(category).append(" ").append(unitPrice)
                .append(" x").append(count).append("]");
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
