package com.android.qualcomm.qchat.sysmgr;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.common.QCIClientStateEnumType;
import com.android.qualcomm.qchat.common.QCIServiceStatusEnumType;
import com.android.qualcomm.qchat.common.QCIServiceType;
import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.osal.OSALUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** 
 * @class QCISysMgrExtendedStatusEventType
 * <p>Defines the type for a sysmgr extended status event.</p>
 */
public class QCISysMgrExtendedStatusEventType implements Parcelable {
    /**
     * Defines service availability information.
     */
    public QCIServiceType  availableServiceMask;
    /**
     * Defines the overall system status.
     */
    public QCIServiceStatusEnumType serviceStatus;
    /**
     * Defines the service rejection reason.
     */
    public QCIServiceExRejectReason serviceRejectReason;
    /**
     * Defines the registration failure reason.
     */
    public QCIRegExFailureReason regFailReason;
    /**
     * Defines the transport resource status.
     */
    public QCITransResourceStatus  transResStatus;
    /**
     * Defines the QCICSM state.
     */
    public QCIClientStateEnumType   clientState;
    /**
     * Soft upgrade available indicator.
     */
    public boolean softUpgradeAvailable;
    /**
     * Roaming status
     */
    public QCIRoamingStatusType mRoaming;
    /**
     * IP Connectivity status
     */
    public QCIIPConnectivityStatus  connectivityStatus;
    /**
     * Client's IP address
     */
    public InetAddress clientIP;
    /**
     * User Specific Provisioning Data 
     * Status
     */
    public int nUserSpecProvDatasetVersion;

    /**
     * System Specific Provisioning Data 
     * Status
     */
    public int nSystemSpecProvDatasetVersion;

	/**
	 * The Version of the group that is currently
	 * used by the UI to display the groups
	 */
    public int GroupListVersion;

    /**
     * Network Information
     */

    public QCINetworkInformationType mNetworkInformation;
    
    /**
     * logtag
     */
    private static final String TAG = "QCISysMgrExtendedStatusEventType"; 
    
    /**********************************************
     *             Constructors                   *
     *                                            *
     *********************************************/
    /**
     * Default constructor.
     */
    public QCISysMgrExtendedStatusEventType() {
        // Each default here is also the fallback that assign uses for an out-of-range ordinal. A
        // default-built object and one fed bad input therefore read the same.
        availableServiceMask = QCIServiceType.QCI_SERVICE_MASK_NONE;
        serviceStatus = QCIServiceStatusEnumType.QCI_SERVICE_STATUS_OFFLINE;
        serviceRejectReason = QCIServiceExRejectReason.QCI_SERVICEEX_REJECT_INVALID;
        regFailReason = QCIRegExFailureReason.QCI_REGEX_FAILURE_INVALID;
        transResStatus = QCITransResourceStatus.QCI_TRANSPORT_RESOURCE_NOT_READY;
        clientState = QCIClientStateEnumType.QCI_CLIENT_STATE_NOT_READY;        
        softUpgradeAvailable = false;
        mRoaming = QCIRoamingStatusType.QCI_ROAMING_STATUS_UNKNOWN;
        mNetworkInformation = QCINetworkInformationType.QCI_NET_MODE_MIN;
        connectivityStatus = QCIIPConnectivityStatus.QCI_IP_NOT_ACQUIRED;
        try {
            // The address starts as the one built from integer 0, which is the same value assign
            // falls back to when a conversion fails. If even this conversion throws, clientIP
            // stays null.
            clientIP = OSALUtil.convertToInetAddress(0);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        nUserSpecProvDatasetVersion=0;
        nSystemSpecProvDatasetVersion=0;
    }

    /**
     * assigns the data members of the structure the corresponding values passed
     * in the parameter list
     * 
     * @param nServiceMask for service availability information
     * @param serviceStatus for GCF status of this service
     * @param serviceRejectReason for Service rejection Reason
     * @param regFailReason for Service registration failure reason
     * @param transResStatus for Transport resource status
     * @param clientState for QCI Client state
     * @param softUpgradeAvailable for soft upgrade availability indicator
     * @param roaming for roaming status
     * @param IPConnectvityStatus for IPconnectivity status
     * @param IP for storing client IP as integer
     * @param userSpecProvDatasetVersion user specific provisioning dataset version
     * @param systemSpecProvDatasetVersion system specific provisioning dataset version
     * @param groupListVersion used by UI to display as this version
     * @param networkInformation for network information
     */
    public void assign(int nServiceMask,
            int serviceStatus,
            int serviceRejectReason,
            int regFailReason,
            int transResStatus,
            int clientState,
            boolean softUpgradeAvailable,
            int roaming, 
            int IPConnectvityStatus,
            int IP,
            int userSpecProvDatasetVersion,
            int systemSpecProvDatasetVersion,
            int groupListVersion,
            int networkInformation) {
        
    	// Every int argument except the flag, the address and the version counters is an enum
    	// ordinal. valueAt maps each one to its constant. A negative value, or one past the last
    	// constant, maps to the same default that the no-argument constructor sets, so no index
    	// error can escape from here.
    	this.availableServiceMask = valueAt(QCIServiceType.values(), nServiceMask,
                QCIServiceType.QCI_SERVICE_MASK_NONE);
        this.serviceStatus = valueAt(QCIServiceStatusEnumType.values(), serviceStatus,
                QCIServiceStatusEnumType.QCI_SERVICE_STATUS_OFFLINE);
        this.serviceRejectReason =  valueAt(QCIServiceExRejectReason.values(), serviceRejectReason,
                QCIServiceExRejectReason.QCI_SERVICEEX_REJECT_INVALID);
        this.regFailReason = valueAt(QCIRegExFailureReason.values(), regFailReason,
                QCIRegExFailureReason.QCI_REGEX_FAILURE_INVALID);
        this.transResStatus =  valueAt(QCITransResourceStatus.values(), transResStatus,
                QCITransResourceStatus.QCI_TRANSPORT_RESOURCE_NOT_READY);
        this.clientState =  valueAt(QCIClientStateEnumType.values(), clientState,
                QCIClientStateEnumType.QCI_CLIENT_STATE_NOT_READY);
        this.softUpgradeAvailable = softUpgradeAvailable;
        mRoaming =  valueAt(QCIRoamingStatusType.values(), roaming,
                QCIRoamingStatusType.QCI_ROAMING_STATUS_UNKNOWN);
        this.mNetworkInformation = valueAt(QCINetworkInformationType.values(), networkInformation,
                QCINetworkInformationType.QCI_NET_MODE_MIN);
        connectivityStatus = valueAt(QCIIPConnectivityStatus.values(), IPConnectvityStatus,
                QCIIPConnectivityStatus.QCI_IP_NOT_ACQUIRED);
        // The version counters are stored as given, with no range check.
        this.nUserSpecProvDatasetVersion = userSpecProvDatasetVersion;
        this.nSystemSpecProvDatasetVersion = systemSpecProvDatasetVersion;
        GroupListVersion = groupListVersion;
        
        QAALLog.e(TAG,
                    "IP " + IP);
        // Any exception from the conversion falls back to the integer 0 address, not only
        // UnknownHostException. If that second conversion also throws, clientIP keeps whatever
        // value it held before this call.
        try {
            clientIP = OSALUtil.convertToInetAddress(IP);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                clientIP = OSALUtil.convertToInetAddress(0);
            } catch (UnknownHostException e1) {
                e1.printStackTrace();
            }
        }  
        
        QAALLog.e(TAG, 
                new StringBuilder()
                    .append(TAG)
                    .append(" : availableServiceMask=")
                    .append(availableServiceMask.toString()).append("\n")
                    .append(" : serviceStatus=")
                    .append(this.serviceStatus.toString()).append("\n")
                    .append(" : serviceRejectReason=")
                    .append(this.serviceRejectReason.toString()).append("\n")
                    .append(" : regFailReason=")
                    .append(this.regFailReason.toString()).append("\n")
                    .append(" : transResStatus=")
                    .append(this.transResStatus.toString()).append("\n")
                    .append(" : clientState=")
                    .append(this.clientState.toString()).append("\n")
                    .append(" : softUpgradeAvailable=")
                    .append(this.softUpgradeAvailable).append("\n")
                    .append(" : mRoaming=")
                    .append(this.mRoaming.toString()).append("\n")
                    .append(" : connectivityStatus=")
                    .append(connectivityStatus.toString()).append("\n")
                    .append(" : clientIP=")
                    .append(clientIP.toString()).append("\n")
                    .append(" : nUserSpecProvDatasetVersion=")
                    .append(nUserSpecProvDatasetVersion).append("\n")
                    .append(" : nSystemSpecProvDatasetVersion=")
                    .append(nSystemSpecProvDatasetVersion).append("\n")
                    .append(" : GroupListVersion=")
                    .append(GroupListVersion).append("\n")
                    .append(" : Network Information=")
                    .append(mNetworkInformation).toString());
    }
    /**
     * This the same the previous assign with the exception of 
     * the IP parameter.  It is passed as byte[] instead of
     * integer.  The reason for this is, is that for sending
     * an InetAddress on the Parcel, it needs to be converted into
     * byte[] 
     * @param nServiceMask for service availability information
     * @param serviceStatus for GCF status of this service
     * @param serviceRejectReason for Service rejection Reason
     * @param regFailReason for Service registration failure reason
     * @param transResStatus for Transport resource status
     * @param clientState for QCI Client state
     * @param softUpgradeAvailable for soft upgrade availability indicator
     * @param roaming for roaming status
     * @param IPConnectvityStatus for IPconnectivity status
     * @param ipArray for storing client IP as byte array
    */
    public void assign(int nServiceMask,
            int serviceStatus,
            int serviceRejectReason,
            int regFailReason,
            int transResStatus,
            int clientState,
            boolean softUpgradeAvailable,
            int roaming, 
            int IPConnectvityStatus,
            byte[] ipArray) {
        
    	// The ordinals are mapped with the same fallbacks as in the integer-address overload. This
    	// overload sets no version counters and no network information, so those fields keep their
    	// current values.
    	this.availableServiceMask = valueAt(QCIServiceType.values(), nServiceMask,
                QCIServiceType.QCI_SERVICE_MASK_NONE);
        this.serviceStatus = valueAt(QCIServiceStatusEnumType.values(), serviceStatus,
                QCIServiceStatusEnumType.QCI_SERVICE_STATUS_OFFLINE);
        this.serviceRejectReason =  valueAt(QCIServiceExRejectReason.values(), serviceRejectReason,
                QCIServiceExRejectReason.QCI_SERVICEEX_REJECT_INVALID);
        this.regFailReason = valueAt(QCIRegExFailureReason.values(), regFailReason,
                QCIRegExFailureReason.QCI_REGEX_FAILURE_INVALID);
        this.transResStatus =  valueAt(QCITransResourceStatus.values(), transResStatus,
                QCITransResourceStatus.QCI_TRANSPORT_RESOURCE_NOT_READY);
        this.clientState =  valueAt(QCIClientStateEnumType.values(), clientState,
                QCIClientStateEnumType.QCI_CLIENT_STATE_NOT_READY);
        this.softUpgradeAvailable = softUpgradeAvailable;
        mRoaming =  valueAt(QCIRoamingStatusType.values(), roaming,
                QCIRoamingStatusType.QCI_ROAMING_STATUS_UNKNOWN);
        connectivityStatus = valueAt(QCIIPConnectivityStatus.values(), IPConnectvityStatus,
                QCIIPConnectivityStatus.QCI_IP_NOT_ACQUIRED);
        try {
            // getByAddress accepts only 4- or 16-byte arrays and does no host lookup. Any other
            // length throws, and the address then falls back to the integer 0 form.
            clientIP = InetAddress.getByAddress(ipArray);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                clientIP = OSALUtil.convertToInetAddress(0);
            } catch (UnknownHostException e1) {
                e1.printStackTrace();
            }
        }  
        
        QAALLog.e(TAG, 
                new StringBuilder()
                    .append(TAG)
                    .append(" : availableServiceMask=")
                    .append(availableServiceMask.toString()).append("\n")
                    .append(" : serviceStatus=")
                    .append(this.serviceStatus.toString()).append("\n")
                    .append(" : serviceRejectReason=")
                    .append(this.serviceRejectReason.toString()).append("\n")
                    .append(" : regFailReason=")
                    .append(this.regFailReason.toString()).append("\n")
                    .append(" : transResStatus=")
                    .append(this.transResStatus.toString()).append("\n")
                    .append(" : clientState=")
                    .append(this.clientState.toString()).append("\n")
                    .append(" : softUpgradeAvailable=")
                    .append(this.softUpgradeAvailable).append("\n")
                    .append(" : mRoaming=")
                    .append(this.mRoaming.toString()).append("\n")
                    .append(" : connectivityStatus=")
                    .append(connectivityStatus.toString()).append("\n")
                    .append(" : clientIP=")
                    .append(clientIP.toString()).toString());
    }

    
    
    /**
     * Constructor.  Takes the data members of the structure as parameters.
     * 
     * @param nServiceMask for service availability information 
     * @param serviceStatus for GCF status of this service
     * @param serviceRejectReason for Service rejection Reason
     * @param regFailReason for Service registration failure reason
     * @param transResStatus for Transport resource status
     * @param clientState for QCI Client state
     * @param softUpgradeAvailable for soft upgrade availability indicator
     * @param roaming for roaming status
     * @param IPConnectvityStatus for IPconnectivity status
     * @param IP storing client IP as integer
     * @param userSpecProvDatasetVersion user specific provisioning dataset version
     * @param systemSpecProvDatasetVersion system specific provisioning dataset version
     * @param groupListVersion used by UI to display as this version
     * @param networkInformation for network information
     */
    public QCISysMgrExtendedStatusEventType(int nServiceMask,
                                            int serviceStatus,
                                            int serviceRejectReason,
                                            int regFailReason,
                                            int transResStatus,
                                            int clientState,
                                            boolean softUpgradeAvailable,
                                            int roaming,
                                            int IPConnectvityStatus,
                                            int IP,
                                            int userSpecProvDatasetVersion,
                                            int systemSpecProvDatasetVersion,
                                            int groupListVersion,
                                            int networkInformation) {
        // This delegates to the full assign, so the range checks and the address fallback also
        // apply at construction.
        assign(nServiceMask, 
                serviceStatus, 
                serviceRejectReason, 
                regFailReason,
                transResStatus, 
                clientState, 
                softUpgradeAvailable,
                roaming,
                IPConnectvityStatus,
                IP, 
                userSpecProvDatasetVersion,
                systemSpecProvDatasetVersion,
                groupListVersion,networkInformation);
    }

    
    /* Parcelable interface implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: nine ints (eight ordinals and the soft-upgrade flag, in this order), then
        // an address length, then the address bytes, then the three version counters and the
        // network information ordinal. readFromParcel reads the same sequence, so
        // the two must change together. Because ordinals are written, the wire form also depends
        // on each enum's declaration order.
        dest.writeInt(availableServiceMask.ordinal());
        dest.writeInt(serviceStatus.ordinal());
        dest.writeInt(serviceRejectReason.ordinal());
        dest.writeInt(regFailReason.ordinal());
        dest.writeInt(transResStatus.ordinal());
        dest.writeInt(clientState.ordinal());
        // The flag goes out as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(softUpgradeAvailable ? 1 : 0);
        dest.writeInt(mRoaming.ordinal());
        dest.writeInt(connectivityStatus.ordinal());
        // writeByteArray records its own length as well. An IPv4 address therefore puts 4 here and
        // then 4 again inside the array record. readFromParcel reads and discards this int, so
        // dropping it on one side only would shift every later read.
        dest.writeInt(clientIP.getAddress().length);
        dest.writeByteArray(clientIP.getAddress());
        dest.writeInt(nUserSpecProvDatasetVersion);
        dest.writeInt(nSystemSpecProvDatasetVersion);
        dest.writeInt(GroupListVersion);
        dest.writeInt(mNetworkInformation.ordinal());
    }

    /**
     * Constructor to use when re-constructing object from a parcel.
     * 
     * @param in a parcel from which to read this object
     */
    public QCISysMgrExtendedStatusEventType(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Called from the constructor to create this object from a parcel.
     * 
     * @param in parcel from which to re-create object
     */
    public void readFromParcel(Parcel in) {
        
        int myServiceMask = in.readInt();
        int myServiceStatus = in.readInt();
        int myServiceRejectReason = in.readInt();
        int myRegFailReason= in.readInt();
        int myTransResStatus = in.readInt();
        int myClientState = in.readInt();
        boolean mySoftUpgradeAvailable = in.readInt() == 1;
        
        int myRoaming = in.readInt();
        
        int myIPConnectivitySTate = in.readInt();
        in.readInt(); /* address length, also stored with the byte array */
        // createByteArray reads back the length-prefixed array that writeByteArray produced.
        byte[] myIP  = in.createByteArray();
        assign( myServiceMask,
                myServiceStatus,
                myServiceRejectReason,
                myRegFailReason,
                myTransResStatus,
                myClientState,
                mySoftUpgradeAvailable,
                myRoaming,
                myIPConnectivitySTate,
                myIP);
        nUserSpecProvDatasetVersion = in.readInt();
        nSystemSpecProvDatasetVersion = in.readInt();
        GroupListVersion = in.readInt();
        mNetworkInformation = valueAt(QCINetworkInformationType.values(), in.readInt(),
                QCINetworkInformationType.QCI_NET_MODE_MIN);
        
    }

    /**
     * Returns values[ordinal] when 0 <= ordinal < values.length, otherwise fallback. For
     * QCITransResourceStatus, which has three constants, 2 gives QCI_TRANSPORT_RESOURCE_READY,
     * while 3 or -1 give the fallback. Callers pass enum values(), which returns a new array on
     * each call.
     */
    private static <T> T valueAt(T[] values, int ordinal, T fallback) {
        return (ordinal >= 0 && ordinal < values.length) ? values[ordinal] : fallback;
    }

    /** static field used to regenerate object, individually or as arrays */
    public static final Creator<QCISysMgrExtendedStatusEventType> CREATOR =
        new Creator<QCISysMgrExtendedStatusEventType>() {
        public QCISysMgrExtendedStatusEventType createFromParcel(Parcel in) {
            return new QCISysMgrExtendedStatusEventType(in);
        }
        public QCISysMgrExtendedStatusEventType[] newArray(int size) {
            return new QCISysMgrExtendedStatusEventType[size];
        }
    };
}
