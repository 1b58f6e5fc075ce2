// Part of the stand-in for the app's own server (see StubServer): the exchange shop and gold recharge:
// categories, goods with stock, orders, and their payment. Goods are paid from the account their
// currency names (memberships in gold, every other good in coupons, as the app's orders show them);
// recharge packs are paid by WeChat Pay or Alipay, whose orders stay unpaid until the provider's notice
// (StubServer.payRecharge, only ever called by a test) marks them paid.
package com.ixmedor.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Shop {

    private final Api api;
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();

    /** A good of the shop: what the app shows, plus its stock and what buying it gives. */
    private static final class Product {
        final String id;
        final String category;
        final String name;
        final String productType;
        final String currencyType;
        final int presentPrice;
        final int marketPrice;
        final String gifts;
        /** Gold a recharge pack gives, or the VIP level a membership gives. */
        final int gives;
        final boolean unlimited;
        int stock;
        int sold;

        Product(String id, String category, String name, String productType, String currencyType, int presentPrice,
                int marketPrice, String gifts, int gives, int stock) {
            this.id = id;
            this.category = category;
            this.name = name;
            this.productType = productType;
            this.currencyType = currencyType;
            this.presentPrice = presentPrice;
            this.marketPrice = marketPrice;
            this.gifts = gifts;
            this.gives = gives;
            this.unlimited = stock < 0;
            this.stock = Math.max(stock, 0);
        }

        String imageUrl() {
            return "http://cdn.ixmedor.com/assets/goods/" + id + ".png";
        }

        Map<String, Object> good() {
            List<Map<String, Object>> tags = new ArrayList<>();
            if (marketPrice > presentPrice) {
                tags.add(Api.map("name", "特惠"));
            }
            return Api.map("id", id, "name", name, "imageUrl", imageUrl(), "attachedGiftsDesc", gifts,
                    "currencyType", currencyType, "productType", productType, "presentPrice", presentPrice,
                    "marketPrice", marketPrice, "limitBuyCountEachTime", "RECHARGE".equals(productType) ? 0 : 5,
                    "tags", tags, "hotSell", sold, "showWeights", Integer.parseInt(id));
        }
    }

    /** One order and its payment. */
    private static final class Order {
        final String id;
        final Api.User user;
        final Product product;
        final int quantity;
        final String params;
        final long createdAt;
        String status = "CREATED";
        String channel;
        String transactionStatus;
        String logisticDetail;

        Order(String id, Api.User user, Product product, int quantity, String params, long createdAt) {
            this.id = id;
            this.user = user;
            this.product = product;
            this.quantity = quantity;
            this.params = params;
            this.createdAt = createdAt;
        }

        BigDecimal total() {
            return new BigDecimal(product.presentPrice).multiply(new BigDecimal(quantity));
        }
    }

    Shop(Api api) {
        this.api = api;
        categories.add(Api.map("id", "1", "name", "金币充值", "description", "购买金币", "showWeights", 1, "columnStyle", 3, "layoutStyle", 1));
        categories.add(Api.map("id", "2", "name", "会员", "description", "会员特权", "showWeights", 2, "columnStyle", 2, "layoutStyle", 1));
        categories.add(Api.map("id", "3", "name", "实物", "description", "实物兑换", "showWeights", 3, "columnStyle", 2, "layoutStyle", 1));
        categories.add(Api.map("id", "4", "name", "话费流量", "description", "玩票兑换", "showWeights", 4, "columnStyle", 2, "layoutStyle", 1));
        add(new Product("1", "1", "600金币", "RECHARGE", "BALANCE", 6, 6, "", 600, -1));
        add(new Product("2", "1", "3000金币", "RECHARGE", "BALANCE", 30, 30, "赠送300金币", 3300, -1));
        add(new Product("3", "1", "9800金币", "RECHARGE", "BALANCE", 98, 98, "赠送1500金币", 11300, -1));
        add(new Product("11", "2", "白银会员(30天)", "VIP", "GOLD_COIN", 3000, 3500, "", 1, -1));
        add(new Product("12", "2", "黄金会员(30天)", "VIP", "GOLD_COIN", 6000, 7000, "", 2, -1));
        add(new Product("13", "2", "京东E卡50元", "GIFT_CARD", "COUPON", 55, 60, "", 0, 20));
        add(new Product("21", "3", "定制马克杯", "GOODS", "COUPON", 20, 25, "", 0, 50));
        add(new Product("22", "3", "蓝牙耳机", "GOODS", "COUPON", 200, 220, "", 0, 5));
        add(new Product("31", "4", "话费10元", "MOBILE_CHARGE", "COUPON", 10, 12, "", 0, -1));
        add(new Product("32", "4", "流量100M", "MOBILE_TRAFFIC", "COUPON", 5, 6, "", 0, -1));
        add(new Product("33", "4", "Q币10个", "QCOIN", "COUPON", 10, 12, "", 0, -1));
    }

    private void add(Product product) {
        products.put(product.id, product);
    }

    void routes() {
        api.get("mall/categorys", r -> {
            api.auth(r);
            return Api.ok("data", categories);
        });
        api.get("mall/categorys/{type}/products", this::goods);
        api.get("products/{productId}/product_details", this::details);
        api.get("products/{productId}/product_inventorys", r -> {
            Product product = products.get(r.param("productId"));
            if (product == null) {
                return Api.error(10000, "请求资源不存在");
            }
            Map<String, Object> body = Api.ok();
            body.putAll(stock(product));
            return body;
        });
        api.get("products/product_inventorys", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : r.param("productId", "").split(",")) {
                Product product = products.get(id.trim());
                if (product != null) {
                    list.add(stock(product));
                }
            }
            return list;
        });
        api.post("orders", this::createOrder);
        api.post("orders/{orderId}/payment/{paymentChannel}", this::pay);
        api.get("orders", this::listOrders);
    }

    private Object goods(Exchange request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product product : products.values()) {
            if (product.category.equals(request.param("type"))) {
                list.add(product.good());
            }
        }
        // the last sort key is applied first, so that the first one decides
        List<String> sorts = request.params("sort");
        for (int i = sorts.size() - 1; i >= 0; i--) {
            list = Api.sorted(list, sorts.get(i));
        }
        return Api.page(list, request, 20);
    }

    private Object details(Exchange request) {
        Product product = products.get(request.param("productId"));
        if (product == null) {
            return Api.error(10000, "请求资源不存在");
        }
        return Api.ok("description", "<h3>" + product.name + "</h3><p>兑换价：" + product.presentPrice
                + ("COUPON".equals(product.currencyType) ? "玩票" : "金币") + "</p><p>兑换后在订单中查看。</p>");
    }

    private static Map<String, Object> stock(Product product) {
        return Api.map("id", product.id, "unlimited", product.unlimited, "stockQty", product.stock, "soldAmount", product.sold);
    }

    private Object createOrder(Exchange request) {
        Api.User user = api.auth(request);
        com.google.gson.JsonObject body = request.json();
        com.google.gson.JsonObject item = body.has("orderItemRequest") && body.get("orderItemRequest").isJsonObject()
                ? body.getAsJsonObject("orderItemRequest") : new com.google.gson.JsonObject();
        Product product = item.has("productId") ? products.get(item.get("productId").getAsString()) : null;
        int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 0;
        if (product == null) {
            return Api.error(10000, "请求资源不存在");
        }
        if (quantity <= 0) {
            return Api.error(10204, "格式错误");
        }
        if (!product.unlimited && product.stock == 0) {
            return Api.error(10532, "库存不足，暂无法购买");
        }
        if (!product.unlimited && product.stock < quantity) {
            return Api.error(10513, "库存不足，暂无法购买");
        }
        if ("VIP".equals(product.productType) && product.gives < user.vip && user.vipExpireAt > api.clock.millis()) {
            return Api.error(10535, "为保障您的权益，系统不支持降级购买其他会员");
        }
        String params = body.has("params") && !body.get("params").isJsonNull() ? body.get("params").getAsString() : null;
        Order order = new Order(api.nextId(), user, product, quantity, params, api.clock.millis());
        orders.put(order.id, order);
        return order(order);
    }

    private Object pay(Exchange request) {
        Api.User user = api.auth(request);
        Order order = orders.get(request.param("orderId"));
        String channel = request.param("paymentChannel");
        if (order == null || order.user != user) {
            return Api.error(10000, "请求资源不存在");
        }
        if (!"CREATED".equals(order.status) && !"PAYING".equals(order.status)) {
            return Api.error(10000, "订单已支付");
        }
        Product product = order.product;
        if ("RECHARGE".equals(product.productType)) {
            if (!"WECHAT".equals(channel) && !"ALIPAY".equals(channel)) {
                return Api.error(10000, "不支持的支付方式");
            }
            // the provider's payment is a stand-in: the order waits, unpaid, for its notice
            order.channel = channel;
            order.status = "PAYING";
            Map<String, Object> body = order(order);
            Map<String, String> extra = new LinkedHashMap<>();
            if ("WECHAT".equals(channel)) {
                extra.put("appid", "stand-in");
                extra.put("partnerid", "stand-in");
                extra.put("prepayid", "prepay-" + order.id);
                extra.put("package", "Sign=WXPay");
                extra.put("noncestr", Templates.md5(order.id).substring(0, 16));
                extra.put("timestamp", String.valueOf(api.clock.millis() / 1000));
                // Unlike a real WeChat Pay app payment, whose sign is computed over all these
                // fields with the merchant's key, this sign is only an MD5 of the order id. No
                // payment can start from it, and the order stays PAYING until payRecharge is
                // called.
                extra.put("sign", Templates.md5("sign" + order.id));
            } else {
                // A real Alipay app order string also carries the app id, method and a signature.
                // This one has only the trade number, amount and subject, so the Alipay SDK cannot
                // pay it either.
                extra.put("body", "out_trade_no=" + order.id + "&total_amount=" + order.total() + "&subject=" + product.name);
            }
            body.put("transaction", Api.map("paymentExtra", extra));
            return body;
        }
        if (!"NONE".equals(channel)) {
            return Api.error(10000, "不支持的支付方式");
        }
        if (!product.unlimited && product.stock < order.quantity) {
            return Api.error(10513, "库存不足，暂无法购买");
        }
        BigDecimal total = order.total();
        if ("COUPON".equals(product.currencyType)) {
            if (user.coupon.compareTo(total) < 0) {
                return Api.error(10302, "账户余额不足");
            }
            user.coupon = user.coupon.subtract(total);
            user.transaction(api.clock.millis(), "COUPON", total.negate(), "兑换" + product.name);
        } else if (!api.spendGold(user, total, "兑换" + product.name)) {
            return Api.error(10302, "账户余额不足");
        }
        if (!product.unlimited) {
            product.stock -= order.quantity;
        }
        product.sold += order.quantity;
        order.channel = channel;
        order.transactionStatus = "PAID_SUCCESS";
        switch (product.productType) {
            case "VIP":
                long base = Math.max(api.clock.millis(), user.vipExpireAt);
                user.vip = Math.max(user.vip, product.gives);
                user.vipExpireAt = base + 30L * 24 * 3600 * 1000 * order.quantity;
                order.status = "COMPLETED";
                break;
            case "GIFT_CARD":
                List<Map<String, Object>> cards = new ArrayList<>();
                for (int i = 0; i < order.quantity; i++) {
                    cards.add(Api.map("cardNo", "E" + order.id + i, "cardPws", Templates.md5(order.id + i).substring(0, 12)));
                }
                order.logisticDetail = StubServer.GSON.toJson(cards);
                order.status = "COMPLETED";
                break;
            case "GOODS":
                order.status = "PAID";
                break;
            default:
                order.status = "COMPLETED";
                break;
        }
        api.notify(user, "兑换成功", "您已成功兑换" + product.name + " x" + order.quantity);
        return order(order);
    }

    /** The provider's notice that a recharge order is paid: credits its gold. */
    boolean payRecharge(String orderId) {
        Order order = orders.get(orderId);
        if (order == null || !"RECHARGE".equals(order.product.productType) || "COMPLETED".equals(order.status)) {
            return false;
        }
        order.status = "COMPLETED";
        order.transactionStatus = "PAID_SUCCESS";
        api.addGold(order.user, new BigDecimal(order.product.gives * order.quantity), "充值" + order.product.name);
        api.notify(order.user, "充值成功", "您已成功充值" + order.product.name + " x" + order.quantity);
        return true;
    }

    int paidRecharges(Api.User user) {
        int count = 0;
        for (Order order : orders.values()) {
            if (order.user == user && "RECHARGE".equals(order.product.productType) && "COMPLETED".equals(order.status)) {
                count++;
            }
        }
        return count;
    }

    private Object listOrders(Exchange request) {
        Api.User user = api.auth(request);
        String type = request.param("productType", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order order : orders.values()) {
            boolean recharge = "RECHARGE".equals(order.product.productType);
            if (order.user == user && (type.isEmpty() ? !recharge : type.equals(order.product.productType))) {
                list.add(order(order));
            }
        }
        return Api.page(Api.sorted(list, request.param("sort", "id,DESC").replace("id,", "seq,")), request, 12);
    }

    private static Map<String, Object> order(Order order) {
        Map<String, Object> body = Api.ok("id", order.id, "seq", Long.parseLong(order.id),
                "productType", order.product.productType, "orderStatus", order.status,
                "createdAt", Clock.local(order.createdAt),
                "orderItem", Api.map("productName", order.product.name, "imageUrl", order.product.imageUrl(),
                        "price", order.product.presentPrice, "quantity", order.quantity));
        if (order.params != null) {
            body.put("consigneeDetail", order.params);
        }
        if (order.logisticDetail != null) {
            body.put("logisticDetail", order.logisticDetail);
        }
        if (order.transactionStatus != null) {
            body.put("transaction", Api.map("transactionStatus", order.transactionStatus));
        }
        return body;
    }
}
