/*
 * Immutable once built: the builder collects the values and build() copies them into final fields.
 * A field left unset stays null, and nothing here checks for that. The fields are package-private,
 * so only code in this package reads them.
 */
package com.milezo.sdk.places;

/**
 * The parameters of one search request: the text, the point to search near, and the city of a
 * within-city search.
 */
public class Params {
    final String query;
    final LngLat location;
    final String city;

    /**
     * Private, so a Params can only be made through the builder.
     */
    private Params(Builder builder) {
        query = builder.query;
        location = builder.location;
        city = builder.city;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String query;
        private LngLat location;
        private String city;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder location(LngLat location) {
            this.location = location;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        /**
         * Each call makes a new Params, so one builder can produce several requests, with fields
         * changed between calls.
         */
        public Params build() {
            return new Params(this);
        }
    }
}
