/*
 * Tests that each GamerCenter event method stores exactly one row in WAIT state, named by its
 * "event" field and tagged with the account from Login, and that calls with an invalid argument
 * store nothing. initGame starts the app and logs in u1 before each test. That already stores
 * rows, so each test counts only the rows added after the count taken at its start. GamerTestBase
 * holds uploads, so the rows stay in the database to be read.
 */
package com.weltazo;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.weltazo.constant.server.ServerType;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.GenderType;
import com.weltazo.em.PaymentType;
import com.weltazo.em.SendType;
import com.weltazo.em.TypeVirtualCurrency;
import com.weltazo.em.TypeVirtualItem;
import com.weltazo.model.coin.VirtualCoin;
import com.weltazo.model.coin.VirtualItemType;
import com.weltazo.tool.Gamer;
import com.weltazo.tool.GamerCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class EventsTest extends GamerTestBase {

    private GamerCenter c;
    private ArrayList<VirtualItemType> items;
    private ArrayList<VirtualCoin> coins;

    @Before
    public void initGame() {
        c = Gamer.initApp(activity, "game1", "ch1", ServerType.RELEASE);
        c.Login("u1");
        // One item and one currency entry, reused by every item, gift and exchange call.
        items = new ArrayList<>(Arrays.asList(new VirtualItemType(TypeVirtualItem.PROP, "剑", 1)));
        coins = new ArrayList<>(Arrays.asList(new VirtualCoin("金币", 100)));
    }

    @Test
    public void eachEventStoresOneWaitRow() {
        int before = rows().size(); // startUp, login, heartBeat
        c.Register("guest", "1", "", "");
        c.setAccountType("vip");
        c.setGender(GenderType.MALE);
        c.setAge(18);
        c.setLevel(3);
        c.setGameServer("s1");
        c.MobileBind("13800000000", true);
        c.gameBegin("1-1");
        c.gameComplete("1-1");
        c.gameFail("1-2", "超时");
        c.ButtonClick("start");
        c.ActivityLife("MainActivity", "onCreate");
        c.ActivityUserRunningTime(60, "MainActivity");
        c.OtherEvent("share", "{}");
        c.buyVirtualCurrency("钻石", 60, TypeVirtualCurrency.CNY, 6, "t1", PaymentType.ALIPAY);
        c.buyGift("gift1", TypeVirtualCurrency.CNY, 30, "t2", PaymentType.WXPAY);
        c.buyVirtualItemsByRC(TypeVirtualCurrency.USD, 1, items, "t3", PaymentType.APPLE);
        c.openGift("gift1", items, coins);
        c.sysGiveVC("金币", 100);
        c.buyVirtualItemsByVC("金币", 10, items);
        c.exchangeVCbyVI(items, "金币", 5);
        c.exchangeVIbyVI(items, items);
        c.sysGiveVI(items);
        c.consumeVirtualItem(TypeVirtualItem.PROP, "剑", 1);
        c.exchangeVCbyVC("金币", 100, "钻石", 1);
        c.errorReport("oops");
        c.logout();
        c.ExitEvent();

        List<PostDateTable> rows = rows();
        List<String> events = events();
        // Only the rows added after before are compared, so the check does not depend on how many
        // rows init and login stored.
        assertEquals(expected(), events.subList(before, events.size()));
        for (PostDateTable row : rows.subList(before, rows.size())) {
            assertEquals(SendType.WAIT, row.sendType);
            assertEquals("u1", json(row).getString("accountId"));
        }
        // Index 14 after before is buyVirtualCurrency, the fifteenth call. Its amount 60 and
        // payment type ALIPAY are stored as passed.
        JSONObject buy = json(rows.get(before + 14));
        assertEquals(60, buy.getIntValue("amount"));
        assertEquals("ALIPAY", buy.getString("paymentType"));
        // Index 17 is openGift: the item and currency lists are stored as JSON arrays under
        // gainItems and gainVirtualCurrencies.
        JSONObject gift = json(rows.get(before + 17));
        assertEquals("剑", gift.getJSONArray("gainItems").getJSONObject(0).getString("name"));
        assertEquals(100, gift.getJSONArray("gainVirtualCurrencies").getJSONObject(0).getIntValue("amount"));
        // Index 2 is setGender; MALE is stored as 1.
        assertEquals(1, json(rows.get(before + 2)).getIntValue("gender"));
    }

    /**
     * Event names in call order; several differ from the method names, for example gameBegin
     * stores levelsBegin and ButtonClick stores sdkButtonClick.
     */
    private static List<String> expected() {
        return Arrays.asList("register", "setAccountType", "setGender", "setAge", "setLevel",
                "setGameServer", "mobileBind", "levelsBegin", "levelsComplete", "levelsFail",
                "sdkButtonClick", "activityLife", "activityTime", "otherEvent",
                "buyVirtualCurrency", "buyGift", "buyVirtualItemsByRC", "openGift", "sysGiveVC",
                "buyVirtualItemsByVC", "exchangeVCbyVI", "exchangeVIbyVI", "sysGiveVI",
                "consumeVirtualItem", "exchangeVCbyVC", "error", "logout", "exit");
    }

    @Test
    public void rejectedParametersStoreNothing() {
        // Each call below has one bad argument: empty or null text, a null enum or list, or a
        // negative number. The row count must not change, so each of these methods checks its
        // arguments before storing anything.
        int before = rows().size();
        c.Register("", "1", null, null);
        c.setAccountType(null);
        c.setAge(-1);
        c.setLevel(-1);
        c.setGameServer("");
        c.MobileBind("", true);
        c.gameBegin(null);
        c.gameComplete("");
        c.gameFail("1-2", "");
        c.buyVirtualCurrency("钻石", 60, TypeVirtualCurrency.CNY, 6, "t1", null);
        c.buyGift("gift1", null, 30, "t2", PaymentType.WXPAY);
        c.buyVirtualItemsByRC(TypeVirtualCurrency.USD, -1, items, "t3", PaymentType.APPLE);
        c.openGift("gift1", items, null);
        c.sysGiveVC("金币", -100);
        c.buyVirtualItemsByVC("", 10, items);
        c.exchangeVCbyVI(null, "金币", 5);
        c.exchangeVIbyVI(items, null);
        c.sysGiveVI(null);
        c.consumeVirtualItem(null, "剑", 1);
        c.exchangeVCbyVC("金币", 100, "", 1);
        // An empty Login is rejected as well and stores no login row.
        c.Login("");
        assertEquals(before, rows().size());
    }

    @Test
    public void rejectedLoginKeepsTheAccountId() {
        // A rejected Login must not clear the current account; the next event row still carries
        // u1.
        c.Login("");
        c.gameBegin("2-1");
        List<PostDateTable> rows = rows();
        JSONObject last = json(rows.get(rows.size() - 1));
        assertEquals("levelsBegin", last.getString("event"));
        assertEquals("u1", last.getString("accountId"));
    }
}
