package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.QAALLog;

/**
 * This class encapsulates the QAAL Client Specific properies.
 */
public class QCIClientPropertiesType implements Parcelable {
    String TAG = "QCI_CLIENT_PROPERTIES";

    /**
     * This enum is used indentifying Vocoder properties of the client.
     *
     */
    public enum QCIVocoderType implements Parcelable {
        /**
         * Each constant carries its own service type number, and writeToParcel sends that number
         * rather than the ordinal; MEDIA_SRVC_DATATYPE_MAX carries -1.
         */
        MEDIA_SRVC_DATATYPE_MIN(0),
        MEDIA_SRVC_ALSA(1),
        MEDIA_SRVC_MSA(2),
        MEDIA_SRVC_MSA_CVD(3),
        MEDIA_SRVC_SOFT_VOC(4),
        MEDIA_SRVC_MAX(5),
        MEDIA_SRVC_DATATYPE_MAX(-1);

        public int vocSrvcPrvdrType;

        QCIVocoderType(int voc){
            vocSrvcPrvdrType = voc;
        }

        public void writeToParcel(final Parcel out, int flags)
        {
            out.writeInt(vocSrvcPrvdrType);
        }

        public static final Parcelable.Creator<QCIVocoderType> CREATOR
        = new Parcelable.Creator<QCIVocoderType>() {
            public QCIVocoderType createFromParcel(Parcel in)
            {
                // The int is the service type number that writeToParcel wrote.
                return toVocoderType(in.readInt());
            }

            public QCIVocoderType[] newArray(int size)
            {
                return new QCIVocoderType[size];
            }
        };

        public int describeContents()
        {
            return 0;
        }

        /**
         * The constant that carries the given service type number, or MEDIA_SRVC_DATATYPE_MAX when
         * none does.
         */
        public static QCIVocoderType toVocoderType(int voc)
        {
            for (QCIVocoderType type : values()) {
                if (type.vocSrvcPrvdrType == voc)
                    return type;
            }
            return MEDIA_SRVC_DATATYPE_MAX;
        }

    };

    /**
     * This variable identified whether the registered client has HPS capability (Optimized Client)
     * or not. By default all the clients are non-optimized client.
     *
     */
    public boolean isOptimizedClient;
    /**
     * This variable identified Vocoder properties of the client.
     *
     */
    public QCIVocoderType vocSrvcPrvdr;
    /**
     * This is default Constructor. Its sole purpose to initialize
     *
     */
    public QCIClientPropertiesType(){
        isOptimizedClient = false;
        vocSrvcPrvdr = QCIVocoderType.MEDIA_SRVC_DATATYPE_MIN;
    }

    /**
     * This Constructor converts the message parcel into class variables.
     *
     * @param in is the Message parcel containing variables of the class and
     * state information.
     */
    public QCIClientPropertiesType(final Parcel in)
    {
        byte btemp;
        // The flag travels as one byte; any positive value reads as true, and zero or a negative
        // byte reads as false.
        btemp = in.readByte();
        if (btemp > 0)
            isOptimizedClient = true;
        else
            isOptimizedClient = false;
        // The read order matches writeToParcel: the flag byte first, then the service type int
        // written by QCIVocoderType.writeToParcel.
        vocSrvcPrvdr = QCIVocoderType.CREATOR.createFromParcel(in);
    }

    public static final Parcelable.Creator<QCIClientPropertiesType> CREATOR
            = new Parcelable.Creator<QCIClientPropertiesType>() {
        public QCIClientPropertiesType createFromParcel(Parcel in)
        {
            return new QCIClientPropertiesType(in);
        }

        public QCIClientPropertiesType[] newArray(int size)
        {
            return new QCIClientPropertiesType[size];
        }
    };

    /**
     * This method Updates the client properties.
     *
     * @param isHpsAvailable_local is a boolean variable to indicate if the client is Optimized
     * or Non-Optimized.
     * @param voc indicates the Vocoder indicates the type of service through wich QAAl can
     * retrive vocoder.
     */
    public void updateClientProperties(boolean isHpsAvailable_local, int voc){
        // The voc number selects the QCIVocoderType constant that carries it.
        isOptimizedClient = isHpsAvailable_local;
        vocSrvcPrvdr = QCIVocoderType.toVocoderType(voc);
        QAALLog.i(TAG,
                "Is HPS Available "+ isOptimizedClient +
                "Vocoder Updated "+ vocSrvcPrvdr.vocSrvcPrvdrType
                );
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(final Parcel out, int flags)
    {
        // Writes exactly 1 or 0, so the readers' greater-than-zero test maps it back unchanged.
        out.writeByte((byte)(isOptimizedClient ? 1 : 0));
        vocSrvcPrvdr.writeToParcel(out,flags);
    }

    public void readFromParcel(final Parcel in)
    {
        byte btemp;
        // Uses the same layout as the Parcel constructor: one flag byte, then the service type
        // int.
        btemp = in.readByte();
        if (btemp > 0)
            isOptimizedClient = true;
        else
            isOptimizedClient = false;
        vocSrvcPrvdr = QCIVocoderType.CREATOR.createFromParcel(in);
    }
}
