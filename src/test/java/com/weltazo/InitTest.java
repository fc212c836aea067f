/*
 * Tests the ways the analytics SDK starts. initSDK and initApp each store one startUp row with
 * their own app id and channel plus device fields. init first requests permissions and stores its
 * startUp row only when the result arrives, even if every permission is denied.
 */
package com.weltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.weltazo.constant.server.ServerType;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.SendType;
import com.weltazo.tool.DeviceUtil;
import com.weltazo.tool.Gamer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class InitTest extends GamerTestBase {

    @Test
    public void initSdkAndInitAppStoreStartUpRows() {
        Gamer.initSDK(activity.getApplication(), true); // any Context, not only an Activity
        Gamer.initApp(activity, "game1", "ch1", ServerType.RELEASE);
        idle(); // the config fetch runs on the main looper with the application context

        List<PostDateTable> rows = rows();
        assertEquals(Arrays.asList("startUp", "startUp"), events());
        PostDateTable sdk = rows.get(0);
        // The initSDK row carries the SDK's own app id and channel, not the game's values passed
        // to initApp.
        assertEquals("YOUR_APP_ID", sdk.appId);
        assertEquals("ly", sdk.channel);
        PostDateTable game = rows.get(1);
        assertEquals("game1", game.appId);
        assertEquals("ch1", game.channel);
        assertEquals(activity.getPackageName(), game.packagename);
        // uuid is whatever DeviceUtil.getIMEI returns for this device.
        assertEquals(DeviceUtil.getIMEI(activity), game.uuid);
        assertEquals("4.0.8", game.sdkVersion);
        // session is a 32-character value, and resolution has the form width*height, for example
        // 1080*1920.
        assertEquals(32, game.session.length());
        assertTrue(game.resolution.matches("\\d+\\*\\d+"));
        assertEquals(SendType.WAIT, game.sendType);
    }

    @Test
    public void initWaitsForThePermissionResult() {
        // init requests permissions, including READ_PHONE_STATE, and stores nothing until the
        // result comes.
        Gamer.init(activity, "game2", "ch2", ServerType.TEST);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.READ_PHONE_STATE));
        Gamer.onPause(); // the prompt pauses the activity: nothing is recorded meanwhile
        assertTrue(rows().isEmpty());

        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Request code 200 with every permission denied still lets init go on; it stores a single
        // startUp row for game2.
        Gamer.onRequestPermissionsResult(200, asked, denied);
        assertEquals(Arrays.asList("startUp"), events());
        assertEquals("game2", rows().get(0).appId);
    }
}
