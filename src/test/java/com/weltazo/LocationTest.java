/*
 * Checks that Login, given a last-known network fix, geocodes it and stores a "location" row
 * holding the account, the country code, the province, the district and the coordinates, and then
 * drops its location listeners. The Geocoder shadow makes every Geocoder instance answer with the
 * one Address the test sets.
 */
package com.weltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONObject;
import com.weltazo.constant.server.ServerType;
import com.weltazo.tool.Gamer;
import com.weltazo.tool.LocationUtil;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Config(shadows = LocationTest.OneAddressGeocoder.class)
public class LocationTest extends GamerTestBase {

    /** Robolectric's geocoder shadow is set per instance; LocationUtil makes its own. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Static, so the test can set it before LocationUtil builds its own Geocoder.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Ignores the coordinates and the max count, so any lookup yields this address.
            return Collections.singletonList(address);
        }
    }

    @Test
    public void loginStoresLocationRowFromTheGeocodedAddress() throws Exception {
        // Only coarse location is granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS is off and network is on, so the only enabled provider is the network one, whose fix
        // the test supplies.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setAdminArea("上海市");
        address.setLocality("上海市");
        address.setSubLocality("黄浦区");
        address.setLatitude(31.23);
        address.setLongitude(121.47);
        OneAddressGeocoder.address = address;

        Gamer.initApp(activity, "game1", "ch1", ServerType.RELEASE).Login("u1");
        // Polls until the location event has been stored.
        waitFor(() -> events().contains("location"));
        // the one read is done: the provider's updates are released
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());

        // Takes the row at the index "location" has in events(), which relies on events() and
        // rows() listing the same rows in the same order.
        JSONObject row = json(rows().get(events().indexOf("location")));
        assertEquals("u1", row.getString("accountId"));
        // The country name "中国" maps to the code "CN".
        assertEquals("CN", row.getString("state"));
        assertEquals("上海市", row.getString("province"));
        assertEquals("黄浦区", row.getString("village"));
        // The region is latitude and longitude joined by a comma.
        assertEquals("31.23,121.47", row.getString("region"));
        // a name the table lacks (e.g. an English one) falls back to CN, not the first entry
        assertEquals("CN", LocationUtil.getCountryCode("China"));
    }
}
