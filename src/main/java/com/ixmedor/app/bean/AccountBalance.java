/*
 * Carries an account's type, status and balance and moves them through an Android Parcel, after
 * whatever the parent BaseData writes and reads. The write and read orders must match field for
 * field, and enums travel as ordinals with -1 standing for null.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AccountBalance extends BaseData implements Parcelable {
    private AccountType accountType;
    private AccountStatus accountStatus;
    private double balance;
    public AccountType getAccountType() {
        return accountType;
    }
    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }
    public AccountStatus getAccountStatus() {
        return accountStatus;
    }
    public void setAccountStatus(AccountStatus accountStatus) {
        this.accountStatus = accountStatus;
    }
    /**
     * Truncates toward zero to two decimals rather than rounding: 12.349 gives 12.34 and -1.239
     * gives -1.23. The stored field keeps full precision, and that is the value parcelled.
     */
    public double getBalance() {
        BigDecimal bd = BigDecimal.valueOf(balance);
        return bd.setScale(2, RoundingMode.DOWN).doubleValue();
    }
    public void setBalance(double balance) {
        this.balance = balance;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Ordinals depend on enum declaration order, so reordering AccountType or AccountStatus
        // would decode old parcels into other constants.
        dest.writeInt(this.accountType == null ? -1 : this.accountType.ordinal());
        dest.writeInt(this.accountStatus == null ? -1 : this.accountStatus.ordinal());
        dest.writeDouble(this.balance);
    }
    public AccountBalance() {}
    /**
     * Reads in the same order writeToParcel writes, parent fields first; -1 restores null.
     */
    protected AccountBalance(Parcel in) {
        super(in);
        int tmpAccountType = in.readInt();
        this.accountType = tmpAccountType == -1 ? null : AccountType.values()[tmpAccountType];
        int tmpAccountStatus = in.readInt();
        this.accountStatus = tmpAccountStatus == -1 ? null : AccountStatus.values()[tmpAccountStatus];
        this.balance = in.readDouble();
    }
    public static final Parcelable.Creator<AccountBalance> CREATOR = new Parcelable.Creator<AccountBalance>() {
        @Override
        public AccountBalance createFromParcel(Parcel source) {
            return new AccountBalance(source);
        }

        @Override
        public AccountBalance[] newArray(int size) {
            return new AccountBalance[size];
        }
    };
}
