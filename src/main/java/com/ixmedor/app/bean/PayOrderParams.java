/*
 * Holds one shop order as received: product type, status, creation time, a single order item, the
 * payment transaction, and the consignee and logistic JSON strings. It passes the order between
 * Android components as a Parcelable. Writing and reading both start with BaseData's fields and
 * then follow one fixed field order. Enums travel as ordinals, with -1 for null; the price and the
 * creation time travel as Serializable values; the item and the transaction travel as nested
 * Parcelables with their own creators. Each writer and its matching Parcel constructor must list
 * the fields in the same order.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDateTime;

/**
 * An order of the shop, with its payment.
 */
public class PayOrderParams extends BaseData implements Parcelable {
    private String id;
    private ProductType productType;
    private GoodOrderStatus orderStatus;
    private LocalDateTime createdAt;
    private OrderItem orderItem;
    private Transaction transaction;
    /**
     * JSON of the Address for goods; the bare number for phone and QQ orders.
     */
    private String consigneeDetail;
    /**
     * JSON: a LogisticDetail for goods, a list of GiftCard for cards.
     */
    private String logisticDetail;

    public String getId() {
        return id;
    }

    public ProductType getProductType() {
        return productType;
    }

    public GoodOrderStatus getOrderStatus() {
        return orderStatus;
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public OrderItem getOrderItem() {
        return orderItem;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public String getConsigneeDetail() {
        return consigneeDetail;
    }

    public String getLogisticDetail() {
        return logisticDetail;
    }

    /**
     * One product line of the order: name, image URL, exact price and quantity, parcelled in that
     * order.
     */
    public static class OrderItem implements Parcelable {
        private String productName;
        private String imageUrl;
        private BigDecimal price;
        private int quantity;

        public String getProductName() {
            return productName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.productName);
            dest.writeString(this.imageUrl);
            // BigDecimal is Serializable, so the price travels by Java serialization and keeps its
            // exact value.
            dest.writeSerializable(this.price);
            dest.writeInt(this.quantity);
        }

        public OrderItem() {
        }

        protected OrderItem(Parcel in) {
            this.productName = in.readString();
            this.imageUrl = in.readString();
            this.price = (BigDecimal) in.readSerializable();
            this.quantity = in.readInt();
        }

        public static final Parcelable.Creator<OrderItem> CREATOR = new Parcelable.Creator<OrderItem>() {
            @Override
            public OrderItem createFromParcel(Parcel source) {
                return new OrderItem(source);
            }

            @Override
            public OrderItem[] newArray(int size) {
                return new OrderItem[size];
            }
        };
    }

    /**
     * Holds the payment state of the order and the extra key-value data handed to the payment SDK.
     */
    public static class Transaction implements Parcelable {
        private TransactionStatus transactionStatus;
        /**
         * What the payment SDK needs to pay.
         */
        private Map<String, String> paymentExtra;

        public TransactionStatus getTransactionStatus() {
            return transactionStatus;
        }

        public Map<String, String> getPaymentExtra() {
            return paymentExtra;
        }

        public enum TransactionStatus {
            PAID_SUCCESS,
            PAID_FAIL
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The status goes in as its ordinal, or -1 for null. Then comes the map's entry count,
            // or -1 for a null map, followed by that many key and value pairs.
            dest.writeInt(this.transactionStatus == null ? -1 : this.transactionStatus.ordinal());
            dest.writeInt(this.paymentExtra == null ? -1 : this.paymentExtra.size());
            if (this.paymentExtra != null) {
                for (Map.Entry<String, String> entry : this.paymentExtra.entrySet()) {
                    dest.writeString(entry.getKey());
                    dest.writeString(entry.getValue());
                }
            }
        }

        public Transaction() {
        }

        protected Transaction(Parcel in) {
            int tmpTransactionStatus = in.readInt();
            // The ordinal picks the constant out of values(), so writer and reader must see the
            // constants in the same order; -1 restores null.
            this.transactionStatus = tmpTransactionStatus == -1 ? null : TransactionStatus.values()[tmpTransactionStatus];
            int paymentExtraSize = in.readInt();
            // A count of -1 restores a null map, while 0 gives an empty one, so null and empty
            // stay distinct through the round trip.
            if (paymentExtraSize >= 0) {
                // The map always comes back as a HashMap, whatever kind of map was written, so
                // entry order is not kept.
                this.paymentExtra = new HashMap<String, String>(paymentExtraSize);
                for (int i = 0; i < paymentExtraSize; i++) {
                    String key = in.readString();
                    String value = in.readString();
                    this.paymentExtra.put(key, value);
                }
            }
        }

        /**
         * Android finds this static field by the name CREATOR when it rebuilds a Transaction
         * nested inside an order.
         */
        public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
            @Override
            public Transaction createFromParcel(Parcel source) {
                return new Transaction(source);
            }

            @Override
            public Transaction[] newArray(int size) {
                return new Transaction[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseData's fields come first, which is why the Parcel constructor calls super(in) before
        // it reads anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        // Enums travel as ordinals and come back through values()[ordinal], with -1 for null;
        // reordering the ProductType or GoodOrderStatus constants changes what a given number
        // means.
        dest.writeInt(this.productType == null ? -1 : this.productType.ordinal());
        dest.writeInt(this.orderStatus == null ? -1 : this.orderStatus.ordinal());
        // Parcel has no writer for a Joda LocalDateTime, so the creation time goes through Java
        // serialization.
        dest.writeSerializable(this.createdAt);
        // writeParcelable records the object's class name before its data, so the reader needs a
        // class loader that can find OrderItem and Transaction.
        dest.writeParcelable(this.orderItem, flags);
        dest.writeParcelable(this.transaction, flags);
        dest.writeString(this.consigneeDetail);
        dest.writeString(this.logisticDetail);
    }

    public PayOrderParams() {
    }

    protected PayOrderParams(Parcel in) {
        super(in);
        this.id = in.readString();
        int tmpProductType = in.readInt();
        this.productType = tmpProductType == -1 ? null : ProductType.values()[tmpProductType];
        int tmpOrderStatus = in.readInt();
        this.orderStatus = tmpOrderStatus == -1 ? null : GoodOrderStatus.values()[tmpOrderStatus];
        this.createdAt = (LocalDateTime) in.readSerializable();
        // The class loader given here lets readParcelable load the nested class that the parcel
        // names.
        this.orderItem = in.readParcelable(OrderItem.class.getClassLoader());
        this.transaction = in.readParcelable(Transaction.class.getClassLoader());
        this.consigneeDetail = in.readString();
        this.logisticDetail = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a PayOrderParams, or an
     * array of them, from a Parcel.
     */
    public static final Parcelable.Creator<PayOrderParams> CREATOR = new Parcelable.Creator<PayOrderParams>() {
        @Override
        public PayOrderParams createFromParcel(Parcel source) {
            return new PayOrderParams(source);
        }

        @Override
        public PayOrderParams[] newArray(int size) {
            return new PayOrderParams[size];
        }
    };
}
