/*
 * Holds a dashboard event whose identity rests on its token alone: equals and hashCode compare
 * only the token. Two events with different categories or names but the same token are therefore
 * equal, and an event with a null token equals only another null-token event.
 */
package io.emma.android.model.internal;

/**
 * This class represents a generic dashboard event with a basic set of attributes
 * (category, name, etc.).
 */
public class EMMADashboardEvent {
	private String category;
	private String name;
	private String token;
	private boolean active;
	private int id;

	public EMMADashboardEvent(String token) {
		this.token = token;
	}

	public int getId() {
		return id;
	}

	public String getCategory() {
		return category;
	}

	public boolean isActive() {
		return this.active;
	}

	public String getToken() {
		return token;
	}

	public String getName() {
		return name;
	}

	public boolean isScreenEvent() {
		// Only the exact, case-sensitive category "screen" counts, so "Screen" or a null category
		// gives false.
		return getCategory() != null && getCategory().equals("screen");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		EMMADashboardEvent event = (EMMADashboardEvent) o;
		return token != null ? token.equals(event.token) : event.token == null;
	}

	@Override
	public int hashCode() {
		return token != null ? token.hashCode() : 0;
	}
}
