// Part of the stand-in for the Google Places SDK for Android (see AddressListPlacesClient): the small list of
// addresses that its autocomplete and place look-ups answer from, in place of Google's map data.
package com.google.android.libraries.places.api.net;

final class AddressList {

    static final class Address {
        final String id;
        final String number;
        final String route;
        final String city;
        final String state;
        final String zipCode;
        final String country;

        Address(String id, String number, String route, String city, String state, String zipCode) {
            this.id = id;
            this.number = number;
            this.route = route;
            this.city = city;
            this.state = state;
            this.zipCode = zipCode;
            this.country = "US";
        }

        String street() {
            return number + " " + route;
        }

        String secondary() {
            return city + ", " + state + " " + zipCode + ", USA";
        }

        String full() {
            return street() + ", " + secondary();
        }
    }

    /**
     * Only these six places can be predicted or fetched, and any other place id makes fetchPlace
     * fail, where Google's service answers from its whole map data.
     */
    static final Address[] ADDRESSES = {
            new Address("ChIJ-oakbrook-2201", "2201", "York Rd", "Oak Brook", "Illinois", "60523"),
            new Address("ChIJ-oakbrook-1200", "1200", "Oakbrook Center", "Oak Brook", "Illinois", "60523"),
            new Address("ChIJ-chicago-0050", "50", "W Lake St", "Chicago", "Illinois", "60601"),
            new Address("ChIJ-chicago-0100", "100", "E Randolph St", "Chicago", "Illinois", "60601"),
            new Address("ChIJ-newyork-0350", "350", "5th Ave", "New York", "New York", "10001"),
            new Address("ChIJ-sanfran-0001", "1", "Market St", "San Francisco", "California", "94103"),
    };

    private AddressList() {
    }
}
