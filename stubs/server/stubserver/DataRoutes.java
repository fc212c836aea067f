/*
 * Part of the stand-in server (see StubServer): the analytics data server (the host of
 * com.weltazo.constant.Constant.getHost()). It hands out its config (heartbeat interval, its clock)
 * and takes the client's encrypted batches: it decrypts each by the rule of
 * src/main/c/obrelin_encryption.c, and keeps the batch's metadata and events.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataRoutes {

    /** One received batch: its metadata (every field but data) and its events. */
    public static final class Batch {
        public final JSONObject meta;
        public final List<JSONObject> events = new ArrayList<>();

        Batch(JSONObject meta) {
            this.meta = meta;
        }
    }

    /** Settings: the heartbeat interval it hands out (seconds), its clock, the shared key. */
    public volatile int heartbeatInterval = 30;
    public volatile Clock clock = Clock.systemUTC();
    public volatile String key = "YOUR_ENCRYPTION_KEY";

    public final List<Batch> batches = new CopyOnWriteArrayList<>();

    static void register(StubServer s) {
        DataRoutes d = s.data;
        s.on("/dataserver/server/getServerConfig.do", req -> {
            JSONObject o = new JSONObject(true);
            o.put("heartbeatInterval", d.heartbeatInterval);
            o.put("serverTime", d.clock.millis());
            return new StubServer.Reply(200, o.toJSONString());
        });
        // A body it can't decrypt or parse throws: StubServer answers 400.
        s.on("/dataserver/data/addBase64.do", req -> {
            JSONObject meta = JSON.parseObject(d.decrypt(req.param("data")));
            JSONArray data = (JSONArray) meta.remove("data");
            Batch batch = new Batch(meta);
            for (int i = 0; i < data.size(); i++) {
                batch.events.add(JSON.parseObject(data.getString(i)));
            }
            d.batches.add(batch);
            System.out.println("data server: batch of " + batch.events.size() + " events for " + meta.get("appId"));
            return StubServer.Reply.ok(batch.events.size());
        });
    }

    /** AES-128-CBC/PKCS#7, key = the key's UTF-8 bytes cut or zero-padded to 16, IV = 16 zero bytes. */
    String decrypt(String base64) throws Exception {
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(new byte[16]));
        return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
