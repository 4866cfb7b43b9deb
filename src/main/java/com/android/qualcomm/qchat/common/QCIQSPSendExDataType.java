package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This structure contains any other info which needs to be optionally returned
 * along with the successful send data API.
 *
 */
public class QCIQSPSendExDataType implements Parcelable {

    /**
     * Information about the Auto Reply Unsupported.
     *
     * bAutoReplyUnsupported is a boolean specifying any response to the bar
     * inserted by the QSP Reception module.
     * If bar has be sent TRUE else FALSE.
     */
    public byte m_bAutoReplyUnsupported;

    /**
     * Information about the device that this frame went to ( device's QPIP address ).
     *
     * m_SentToIP is an IP address of the device to which the data was sent.
     * Note: It is applicable only for P2P calls.
     */
    public QCITptAddrType m_SentToIP;

    public static final Parcelable.Creator<QCIQSPSendExDataType> CREATOR =
        new Parcelable.Creator<QCIQSPSendExDataType>() {
           public QCIQSPSendExDataType createFromParcel(Parcel in) {
               return new QCIQSPSendExDataType(in);
           }

           public QCIQSPSendExDataType[] newArray(int size) {
               return new QCIQSPSendExDataType[size];
           }
        };

    /**
     * The flag stays a raw byte. writeParcelable records the address's class, so reading needs a
     * loader that can find QCITptAddrType; a null address reads back as null.
     */
    public QCIQSPSendExDataType(Parcel in) {
        m_bAutoReplyUnsupported = in.readByte();
        m_SentToIP = in.readParcelable(this.getClass().getClassLoader());
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeByte(m_bAutoReplyUnsupported);
        out.writeParcelable(m_SentToIP,flags);
    }

    /**
     * Same order as the Parcel constructor, applied to an existing object.
     */
    public void readFromParcel(Parcel in) {
        m_bAutoReplyUnsupported = in.readByte();
        m_SentToIP = in.readParcelable(this.getClass().getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    QCIQSPSendExDataType() {
    }

    /**
     * Keeps the address object by reference; it is not copied.
     */
    public QCIQSPSendExDataType(byte bAutoReplyUnsupported, QCITptAddrType SentToIP) {
        m_bAutoReplyUnsupported = bAutoReplyUnsupported;
        m_SentToIP = SentToIP;
    }
}
