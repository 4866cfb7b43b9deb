/*
 * Holds one LQI event as four int fields and carries it across a Parcel in one fixed order:
 * payload type, value, aggregated value, maximum.
 */
package com.android.qualcomm.qchat.lqi;

import android.os.Parcel;
import android.os.Parcelable;

/*****************************************************************
* Class Name: QCILQIEventType
*
* Description: Describes the LQI event payload type.
*****************************************************************/
public class QCILQIEventType implements Parcelable {

    /** LQI payload type */
    public int mlqiPayloadType;

    /** LQI value */
    public int mlqiValue;

    /** LQI aggregated  */
    public int mlqiValueAggregated;

    /** LQI max value */
    public int mlqiValueMax;

    QCILQIEventType() {
    }

    /**
     * Stores the four values as given, and the payload type is a plain int that is not checked
     * against any enum range.
     */
    QCILQIEventType(int payloadType, int value, int aggregated, int max) {
        mlqiPayloadType = payloadType;
        mlqiValue = value;
        mlqiValueAggregated = aggregated;
        mlqiValueMax = max;
    }

    public static final Parcelable.Creator<QCILQIEventType> CREATOR = new Parcelable.Creator<QCILQIEventType>() {
        public QCILQIEventType createFromParcel(Parcel in) {
            return new QCILQIEventType(in);
        }

        public QCILQIEventType[] newArray(int size) {
            return new QCILQIEventType[size];
        }
    };

    /**
     * Reads in the same order that writeToParcel writes, so changing either order without the
     * other shifts every field.
     */
    public QCILQIEventType(Parcel in) {
        mlqiPayloadType = in.readInt();
        mlqiValue = in.readInt();
        mlqiValueAggregated = in.readInt();
        mlqiValueMax = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes four ints with no type tag or length prefix, so the reader must already know the
     * layout.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mlqiPayloadType);
        out.writeInt(mlqiValue);
        out.writeInt(mlqiValueAggregated);
        out.writeInt(mlqiValueMax);
    }
}
