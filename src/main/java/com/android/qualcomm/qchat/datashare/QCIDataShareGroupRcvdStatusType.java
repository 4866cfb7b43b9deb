/*
 * Records how many group members received a data share, either as a count of members out of a
 * group total or as a percentage, chosen by grpStatusType. The parcel layout depends on that type:
 * a byte tag, then two ints for the count form or one int for the percent form. The Parcel
 * constructor reads back exactly the fields the tag selects.
 */
package com.android.qualcomm.qchat.datashare;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Datashare Group Received Status
 */
public class QCIDataShareGroupRcvdStatusType implements Parcelable{

    public static final byte STATUS_TYPE_BY_COUNT = 0;
    public static final byte STATUS_TYPE_BY_PERCENT = 1;

    public byte grpStatusType = 0;
    public int numMemRcvd = 0;
    public int numTotlaMemInGrp = 0;
    public int percentage = 0;

    /* Parcelable interface - start */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByte(grpStatusType);
        // Only the fields for the chosen form are written. Any type other than
        // STATUS_TYPE_BY_COUNT takes the percentage branch, not just STATUS_TYPE_BY_PERCENT. For
        // example, type 1 with percentage 75 writes byte 1 and then int 75.
        if (grpStatusType == STATUS_TYPE_BY_COUNT) {
            out.writeInt(numMemRcvd);
            out.writeInt(numTotlaMemInGrp);
        }
        else {
            out.writeInt(percentage);
        }
    }

    public static final Parcelable.Creator<QCIDataShareGroupRcvdStatusType> CREATOR = new Parcelable.Creator<QCIDataShareGroupRcvdStatusType>() {
        @Override
        public QCIDataShareGroupRcvdStatusType createFromParcel(Parcel in) {
            return new QCIDataShareGroupRcvdStatusType(in);
        }

        @Override
        public QCIDataShareGroupRcvdStatusType[] newArray(int size) {
            return new QCIDataShareGroupRcvdStatusType[size];
        }
    };

    public QCIDataShareGroupRcvdStatusType(Parcel in){
        grpStatusType = in.readByte();
        // Mirrors the branch in writeToParcel so the reader consumes the same number of ints;
        // fields of the form not chosen keep their zero defaults.
        if (grpStatusType == STATUS_TYPE_BY_COUNT) {
            numMemRcvd = in.readInt();
            numTotlaMemInGrp = in.readInt();
        }
        else {
            percentage = in.readInt();
        }
    }

    /* Parcelable interface - end */
    public QCIDataShareGroupRcvdStatusType(){}

    public QCIDataShareGroupRcvdStatusType(byte grpStatusType, int numMemRcvd, int numTotlaMemInGrp, int percentage)
    {
        assign( grpStatusType,  numMemRcvd,  numTotlaMemInGrp,  percentage);
    }

    /**
     * Sets all four fields as given, without checking them against grpStatusType; only the fields
     * that match that type are later written to a Parcel.
     */
    public void assign(byte grpStatusType, int numMemRcvd, int numTotlaMemInGrp, int percentage)
    {
        this.grpStatusType =  grpStatusType;
        this.numMemRcvd =  numMemRcvd;
        this.numTotlaMemInGrp =  numTotlaMemInGrp;
        this.percentage =  percentage;
    }
}
