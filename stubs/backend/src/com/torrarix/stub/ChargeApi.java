// Stand-in for the game backend's charge side, which cannot be had here: the charge menu, the
// charge page (front-pay/payment.html) with its orders, and the coins record. Orders stay unpaid:
// no payment provider answers here, and only a test's own call (markPaid) pays one.
package com.torrarix.stub;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChargeApi {
    /** One charge option: coins for a price in yuan. */
    private static final class Item {
        final int id, rmb, coin;
        Item(int id, int rmb, int coin) { this.id = id; this.rmb = rmb; this.coin = coin; }
        /** Coins beyond ten a yuan are a bonus. */
        String description() { return coin > rmb * 10 ? "Bonus " + (coin - rmb * 10) + " coins" : ""; }
    }

    /** An order made on the charge page; the backend alone decides whether it is paid. */
    private static final class Order {
        final String outTradeNumber, platform;
        final BackendServer.User user;
        final Item item;
        boolean paid;
        Order(String outTradeNumber, String platform, BackendServer.User user, Item item) {
            this.outTradeNumber = outTradeNumber; this.platform = platform; this.user = user; this.item = item;
        }
    }

    private static final int RECORD_PAGE = 10;

    private final BackendServer b;
    private final List<Item> menu = new ArrayList<>();
    private final Map<String, Order> orders = new HashMap<>();

    private ChargeApi(BackendServer b) {
        this.b = b;
        menu.add(new Item(1, 6, 60));
        menu.add(new Item(2, 30, 330));
        menu.add(new Item(3, 98, 1180));
    }

    static ChargeApi install(BackendServer b) {
        ChargeApi api = new ChargeApi(b);
        b.route("chargeMenu/list", false, (p, u) -> api.menu());
        b.route("charge/order", true, (p, u) -> api.order(p.get("chargeId"), p.get("platform"), u));
        b.route("charge/query", true, (p, u) -> api.query(p.get("outTradeNumber"), u));
        b.route("coinsRecord/list", true, (p, u) -> api.coinsRecord(p.get("nextKey"), u));
        b.page("/front-pay/payment.html", (p, u) -> api.page(p.get("chargeId"), p.get("wechatInstalled"), p.get("alipayInstalled")));
        return api;
    }

    /** A test's own call: the order is paid and its coins go to its user. False for an unknown or paid order. */
    public static boolean markPaid(BackendServer b, String outTradeNumber) {
        ChargeApi api = b.chargeApi;
        synchronized (api) {
            Order o = api.orders.get(outTradeNumber);
            if (o == null || o.paid) return false;
            o.paid = true;
            b.changeCoin(o.user, o.item.coin, "Charge " + o.item.rmb + " yuan");
            return true;
        }
    }

    private synchronized Item item(String id) {
        for (Item i : menu) if (String.valueOf(i.id).equals(id)) return i;
        return null;
    }

    private synchronized String menu() {
        StringBuilder out = new StringBuilder("{\"success\":1,\"menu\":[");
        for (Item i : menu) {
            if (out.charAt(out.length() - 1) != '[') out.append(',');
            out.append("{\"id\":").append(i.id).append(",\"rmb\":").append(BackendServer.q(String.valueOf(i.rmb)))
                    .append(",\"coin\":").append(i.coin).append(",\"description\":").append(BackendServer.q(i.description())).append('}');
        }
        return out.append("]}").toString();
    }

    private synchronized String order(String chargeId, String platform, BackendServer.User u) {
        Item item = item(chargeId);
        if (item == null) return BackendServer.fail("no such charge item");
        if (!"wechat".equals(platform) && !"alipay".equals(platform)) return BackendServer.fail("no such platform");
        String number = "T" + System.currentTimeMillis() + "-" + b.nextId();
        orders.put(number, new Order(number, platform, u, item));
        String payData;
        if ("alipay".equals(platform)) {
            payData = "{\"pay\":" + BackendServer.q("out_trade_no=" + number + "&total_amount=" + item.rmb
                    + "&subject=" + item.coin + " coins") + "}";
        } else {
            String prepayId = "prepay-" + number, nonce = Integer.toHexString(number.hashCode()),
                    timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            payData = "{\"appid\":\"wx-stand-in\",\"partnerid\":\"stand-in\",\"prepayid\":" + BackendServer.q(prepayId)
                    + ",\"package\":\"Sign=WXPay\",\"noncestr\":" + BackendServer.q(nonce) + ",\"timestamp\":"
                    + BackendServer.q(timestamp) + ",\"sign\":" + BackendServer.q(sign(prepayId + nonce + timestamp)) + "}";
        }
        return "{\"success\":1,\"outTradeNumber\":" + BackendServer.q(number) + ",\"platform\":" + BackendServer.q(platform)
                + ",\"payData\":" + BackendServer.q(payData) + "}";
    }

    private synchronized String query(String outTradeNumber, BackendServer.User u) {
        Order o = outTradeNumber == null ? null : orders.get(outTradeNumber);
        if (o == null || o.user != u) return BackendServer.fail("no such order");
        return "{\"success\":1,\"outTradeNumber\":" + BackendServer.q(o.outTradeNumber) + ",\"paid\":" + (o.paid ? 1 : 0)
                + ",\"coin\":" + u.coin + "}";
    }

    /** The user's coin changes, newest first, a page at a time; nextKey is the index of the next page. */
    private String coinsRecord(String nextKey, BackendServer.User u) {
        List<BackendServer.CoinRecord> records;
        synchronized (b) { records = new ArrayList<>(u.coinRecords); }
        return "{\"success\":\"1\"," + BackendServer.page(nextKey, records.size(), RECORD_PAGE, i -> {
            BackendServer.CoinRecord r = records.get(records.size() - 1 - i);
            return "{\"coin\":" + r.change + ",\"description\":" + BackendServer.q(r.reason)
                    + ",\"createdAt\":" + BackendServer.q(BackendServer.time(r.time)) + "}";
        }) + "}";
    }

    /**
     * The charge page for one menu item. Its script asks the backend for an order, hands it to the
     * app's bridge (torrarix.invoke with {action:"pay", params:{platform, outTradeNumber, payData}}),
     * and answers the app's payQuery(json) by querying the order.
     */
    private String page(String chargeId, String wechatInstalled, String alipayInstalled) {
        Item item = item(chargeId);
        String body = item == null ? "<p>No such charge item</p>"
                : "<h1>" + item.coin + " coins</h1><p>" + item.rmb + " yuan</p><p>" + item.description() + "</p>"
                + "<button id=\"wechat\" onclick=\"pay('wechat')\">WeChat Pay</button>"
                + ("yes".equals(wechatInstalled) ? "" : "<p>WeChat is not installed</p>")
                + "<button id=\"alipay\" onclick=\"pay('alipay')\">Alipay</button>"
                + ("yes".equals(alipayInstalled) ? "" : "<p>Alipay is not installed</p>")
                + "<p id=\"status\"></p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Charge</title></head><body>" + body
                + "<script>\n"
                + "function arg(n){var m=new RegExp('[?&]'+n+'=([^&#]*)').exec(location.search);return m?decodeURIComponent(m[1]):'';}\n"
                + "function show(t){document.getElementById('status').textContent=t;}\n"
                + "function api(method,path,query,zauth,done){var x=new XMLHttpRequest();"
                + "x.open(method,'/jsm-front/'+path+(method=='GET'?'?'+query:''),true);x.setRequestHeader('zauth',zauth);"
                + "if(method=='POST')x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){done(JSON.parse(x.responseText));};x.send(method=='POST'?query:null);}\n"
                + "function pay(platform){api('POST','charge/order','chargeId='+encodeURIComponent(arg('chargeId'))+'&platform='+platform,arg('zauth'),"
                + "function(o){if(o.success!=1){show(o.msg);return;}"
                + "torrarix.invoke(JSON.stringify({action:'pay',params:{platform:platform,outTradeNumber:o.outTradeNumber,payData:o.payData}}));});}\n"
                + "function payQuery(s){var p=JSON.parse(s);api('GET','charge/query','outTradeNumber='+encodeURIComponent(p.outTradeNumber),p.zauth,"
                + "function(r){if(r.paid==1){torrarix.invoke(JSON.stringify({action:'tipsView',params:{text:'Paid, '+r.coin+' coins'}}));"
                + "torrarix.invoke(JSON.stringify({action:'popView'}));}else show('Not paid');});}\n"
                + "</script></body></html>";
    }

    private static String sign(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
