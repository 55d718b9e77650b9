/*
 * Stand-in for Kochava's standard event parameters.
 */
package com.kochava.android.tracker;

public class EventParameters {
	private final EventType eventType;
	private String name;
	private float price;
	private float quantity;

	public EventParameters(EventType eventType) {
		this.eventType = eventType;
	}

	public void name(String name) {
		this.name = name;
	}

	public void price(float price) {
		this.price = price;
	}

	public void quantity(float quantity) {
		this.quantity = quantity;
	}

	@Override
	public String toString() {
		return eventType + " name=" + name + " price=" + price + " quantity=" + quantity;
	}
}
