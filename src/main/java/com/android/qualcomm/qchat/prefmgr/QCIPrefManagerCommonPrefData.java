/*
 * Holds a single preference setting, chosen by mPrefType, and moves it across a Parcel. The parcel
 * holds the type's ordinal as an int, then one value for that type only: an int for presence
 * state, power level, codec bitmask and wakeup cycle, or a byte for the two flags. readFromParcel
 * and writeToParcel must keep the same order and encoding per type. Fields that don't belong to
 * the current type are neither written nor read.
 */
package com.android.qualcomm.qchat.prefmgr;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.QAALLog;

/**
 * QChat common preference data class.
 *
 */
public class QCIPrefManagerCommonPrefData implements Parcelable {
    private final String TAG ="QCIPrefManagerCommonPrefData";
    /**
     * Only the field matching this type is parcelled; for example, with QCI_PREFMANAGER_VOICEMAIL
     * and voicemail on, the parcel holds int 2 followed by byte 1.
     */
    public QCIPrefManagerCommonPrefType mPrefType;
    public QCIPowerMgmtLevel mPowerMgmtLevel;
    public int mStatusStateType;
    public boolean mEnableVoiceMail;
    public boolean mEnableMemberDetailsStatus;
    public int mSoftwareCodecBitMask;
    public int mDynamicWakeUpCycle;

    /**
     * Starts with the invalid MAX type, so nothing is set yet; the codec mask 0xFFFF has all 16
     * low bits set.
     */
    public QCIPrefManagerCommonPrefData() {
        mPrefType = QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_MAX;
        mPowerMgmtLevel = null;
        mStatusStateType = 1;
        mEnableVoiceMail = false;
        mEnableMemberDetailsStatus = false;
        mSoftwareCodecBitMask = 0xFFFF;
        mDynamicWakeUpCycle = 0;
    }

    public static final Parcelable.Creator<QCIPrefManagerCommonPrefData> CREATOR
    = new Parcelable.Creator<QCIPrefManagerCommonPrefData>() {
        public QCIPrefManagerCommonPrefData createFromParcel(Parcel in) {
            return new QCIPrefManagerCommonPrefData(in);
        }

        public QCIPrefManagerCommonPrefData[] newArray(int size) {
            return new QCIPrefManagerCommonPrefData[size];
        }
    };

    /**
     * This does not chain to the no-arg constructor. Fields not read for the parcelled type keep
     * Java defaults (0, false, null), not the defaults set above.
     */
    public QCIPrefManagerCommonPrefData(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // The int must be a valid ordinal of QCIPrefManagerCommonPrefType, from 0 to 6, as written
        // by its writeToParcel.
        mPrefType = QCIPrefManagerCommonPrefType.values()[in.readInt()];
        switch (mPrefType) {
            case QCI_PREFMANAGER_PRESENCE_STATE: {
                mStatusStateType = in.readInt();
            }
            break;
            case QCI_PREFMANAGER_POWER_LEVEL: {
                int val = in.readInt();
                mPowerMgmtLevel = QCIPowerMgmtLevel.values()[val];
            }
            break;
            case QCI_PREFMANAGER_VOICEMAIL: {
                // Only a byte of exactly 1 means true; any other value, such as 2, reads as false.
                byte val = in.readByte();
                if (val == 1) {
                    mEnableVoiceMail = true;
                } else {
                    mEnableVoiceMail = false;
                }
            }
            break;
            case QCI_PREFMANAGER_MEMBER_DETAILS_STATUS: {
                byte val = in.readByte();
                if (val == 1) {
                    mEnableMemberDetailsStatus = true;
                } else {
                    mEnableMemberDetailsStatus = false;
                }
            }
            break;
            case QCI_PREFMANAGER_SOFTWARE_CODEC_BITMASK: {
                mSoftwareCodecBitMask = in.readInt();
            }
            break;
            case QCI_PREFMANAGER_DYNAMIC_WAKEUP_CYCLE: {
                mDynamicWakeUpCycle = in.readInt();
            }
            break;
            // The MAX type has no value, so only an error is logged and no further data is read.
            case QCI_PREFMANAGER_MAX: {
                QAALLog.e(TAG,
                        "QCIPrefManagerCommonPrefData(Parcel): Pref Type is undefined");
            }
            break;
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        byte value;
        // Writes the type's ordinal as an int, which readFromParcel decodes with
        // values()[in.readInt()].
        mPrefType.writeToParcel(out, flags);
        switch (mPrefType) {
            case QCI_PREFMANAGER_PRESENCE_STATE: {
                out.writeInt(mStatusStateType);
            }
            break;
            case QCI_PREFMANAGER_POWER_LEVEL: {
                // QCIPowerMgmtLevel writes its ordinal as an int, matching the values()[val]
                // lookup on read.
                mPowerMgmtLevel.writeToParcel(out, flags);
            }
            break;
            case QCI_PREFMANAGER_VOICEMAIL: {
                value = 0;
                if (mEnableVoiceMail) {
                    value = 1;
                }
                out.writeByte(value);
            }
            break;
            case QCI_PREFMANAGER_MEMBER_DETAILS_STATUS: {
                value = 0;
                if (mEnableMemberDetailsStatus) {
                    value = 1;
                }
                out.writeByte(value);
            }
            break;
            case QCI_PREFMANAGER_SOFTWARE_CODEC_BITMASK: {
                out.writeInt(mSoftwareCodecBitMask);
            }
            break;
            case QCI_PREFMANAGER_DYNAMIC_WAKEUP_CYCLE: {
                out.writeInt(mDynamicWakeUpCycle);
            }
            break;
            // Nothing follows the type for MAX, which keeps the writer in step with the reader.
            case QCI_PREFMANAGER_MAX: {
                QAALLog.e(TAG, "QCIPrefManagerCommonPrefData(Parcel): Pref Type is undefined");
            }
            break;
        }
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An unknown level maps to QCI_PWR_MGMT_LEVEL_MAX: 1 gives MEDIUM, while 7 gives MAX.
     */
    void setPowerLevel(int level) {
        mPowerMgmtLevel = QCIPowerMgmtLevel.toPowerLevel(level);
    }
}
