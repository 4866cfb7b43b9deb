package com.android.qualcomm.qchat.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @brief Enumeration defines the reasons for rejecting Group Call
 *        or Chat PDU to the group
 *
 */
public enum QCIRejectReasonType implements Parcelable {
	
	/*< Do not use it, for initialization purposes only.*/
	QCI_REJECT_NONE,

	/// <pre>
	/// < When sending a CONFERENCE_CALL_REQ or MAKE_PRIVATE_DISPATCH_CALL_REQ or
	/// MAKE_PRIVATE_EXTERNAL_CALL_REQ or MAKE_CHAT_CALL_REQ PDU
	/// and when no targets are registered in the call.
	/// </pre>
	QCI_REJECT_NO_TARGETS_REGISTERED,

	/// <pre>
	/// < When sending a CONFERENCE_CALL_REQ, MAKE_PRIVATE_DISPATCH_CALL_REQ,
	/// MAKE_PRIVATE_EXTERNAL_CALL_REQ or MAKE_CHAT_CALL_REQ PDU and
	/// when all targets in a private or External Call or Chat Call are not reached
	/// within a given timeout period or no remote or local MS send back an
	/// ALERT/ACCEPT/REJECT/CANCEL/POST_CONFIRM/END_MEDIA PDU.
	/// </pre>
	QCI_REJECT_NO_REPLY,

	/// < (When being registered in the call) When in busy state.
	QCI_REJECT_TARGET_BUSY,

	/// < When apparent to be unreachable.
	QCI_REJECT_TARGETS_NOT_REACHABLE,

	/// < (When in call and an ALERT/ACCEPT/POST_CONFIRM/END_MEDIA is received)
	/// ALERT when all targets have rejected.
	QCI_REJECT_ALL_TARGETS_REJECT,

	/// < When attempting to add or when in call and an
	/// ALERT/ACCEPT/POST_CONFIRM/END_MEDIA
	///  is received, then the number of participants that is reference in a call
	///  exceeds the maximum number of Call Participants that are allowed in that call.
	QCI_REJECT_TOO_MANY_TARGETS,

	/// <pre>
	/// < If a target MS cannot understand
	/// the registeree’s User ID or when the User’s ID has been registered on the network.
	/// In case when a CONFERENCE_CALL_REQ, MAKE_PRIVATE_DISPATCH_CALL_REQ,
	/// MAKE_PRIVATE_EXTERNAL_CALL_REQ or MAKE_CHAT_CALL_REQ PDU has been received and
	/// this PDU changed to include this type of reject type.
	/// </pre>
	QCI_REJECT_USER_UNKNOWN,

	/// < No resources for call, enough resources for call but with reduced privileges.
	QCI_REJECT_NO_RESOURCES_AVAILABLE,

	/// < When attempting to add or when in call and an ALERT/ACCEPT/POST_CONFIRM/END_MEDIA
	/// is received, then the ConfID reference in the received PDU does not exist (it is incorrect).
	QCI_REJECT_INVALID_CONF_ID,

	/// < Received alert request with incorrect address or sending a POST_CONF_REQ PDU and
	/// the address Field is incorrect (when the POST_CONF_REQ is being sent due to a Revoke Talk Right Ind PDU).
	QCI_REJECT_INVALID_ADDRESS,

	/// < When the current registered User is in the private Black List (When receiving a Private Call).
	QCI_REJECT_BLOCKED_USER,

	/// < If in call and a User ID send an ALERT/ACCEPT/POST_CONFIRM/END_MEDIA PDU and this
	/// User ID is not a participant in this Call (not registered in call).
	QCI_REJECT_NOT_A_MEMBER,

	/// < Sending the ALERT/ACCEPT/CANCEL/END_IND PDU when a failure is received to the ALERT
	/// by the Sending User.
	/// Sending CALL_TIMOUT_IND PDU if a User registered to a call that is already in ALERT state.
	QCI_REJECT_CALL_NOT_RUNNING,

	/// < MED_CLN_FAIL_IND is received or when sending the CALL_TIMEOUT_IND PDU for different cases,
	/// and also when sending the CONTROL_CHANNEL_STATE request PDU for different cases.
	QCI_REJECT_NO_CALL_TYPE_CAPABILITY,

	/// < When a Registering MS, has the status “at home” registered to the Dispatch
	/// when an incoming private call request or private call request to a third number
	/// is received respectively.
	QCI_REJECT_ALL_INCOMING_CALLS,

	/// < When the FF_TEXT_ON_ALERT feature is switched ON on the server side
	/// and the alert request had no TEXT, in this case it will be rejected by
	/// sending a REJECT_IND and this reason.
	QCI_REJECT_ALERT_NO_TEXT,

	/// < This reason is used when the QCHAT server is waited #K later, and no reply
	/// for the MED_SETUP/MED_CTRL_CHAN_STATE PDU is received from the Client.
	QCI_REJECT_NETWORK_DELAY_TIMEOUT,

	/// < Rung of the MS when receiving a MED_CTRL_SETUP/MED_SETUP that includes
	/// vocoder ID that is not supported by the MS, and the sending of this PDU is rejected to
	/// the requesting MS.
	QCI_REJECT_VOCODER_INCOMPATIBLE,

	/// < When a spam is activated with a flag referring to an unsupported feature and
	/// is rejected, or when there is no E2E encryption product and the VMEConfigMask
	/// is turned on and the call is rejected, or if there is WAC product not on the backend
	/// it will be rejected.
	QCI_REJECT_FEATURE_NOT_SUPPORTED,

	/// < Unknown errors are rejected, example: when sending an MSDP PDU but no reply Ack is received,
	/// so we send a reject IND with this reason.
	QCI_REJECT_UNKNOWN_ERROR,

	/// < System errors are rejected, example: when sending a request to media drive and the reply
	/// status value is failure.
	QCI_REJECT_SYSTEM_ERROR,

	/// < When receiving a CONFERENCE_CALL_REQ or Emergency Private Call request from a User ID/UserIDs that
	/// reside in/are located in a different QNC. (not implemented but exists defined in the enum)
	QCI_REJECT_FOREIGN_DISPATCH_TARGETS,

	/// < In case the User ID attempting to register to a Call AND they has  already registered to
	/// that Call. (redirection issues!!!)
	QCI_REJECT_ALREADY_A_MEMBER,

	/// < Talkgroup permission denied, for example when trying to register or to
	/// call a talkgroup to which the MS does not hold permission (with alert request),
	/// otherwise the MS is added to the Disabled Group List !!!.
	QCI_REJECT_TALKGROUP_PERMISSION_DENIED,

	/// < limits exceeded, this error generated if the server limit of allowed call
	/// sessions (narrow-band and wide-band) exceeds, this reason is rejected
	/// to the Client and displayed to the User so he can decide according to this
	/// information.
	QCI_REJECT_LIMITS_EXCEEDED,

	/// < Foreign targets (not implemented). may be disabled!!
	QCI_REJECT_FOREIGN_TARGETS,

	/// < Cannot add to call, this is used when a registered call has no entries,
	/// or when call is in end cause state.
	QCI_REJECT_CANNOT_ADD_TO_CALL,

	/// < Version not supported, this is generated when sending a POST_CONFIRM
	/// request to the group! This is used when the Talk Right owner support the Talk Right
	/// feature!! and other receivers do not!! this reason is sent in the REJECT_IND so
	/// the user can know why his Talk Right is rejected.
	QCI_REJECT_VER_NOT_SUPPORTED,

	/// < MEDIA_TYPE_NOT_SUPPORTED, history type of MS such as when the call
	/// request is text_only.
	QCI_REJECT_MEDIA_TYPE_NOT_SUPPORTED,

	/// < the call originator is not allowed to set up a call to any receiver,
	/// product Privilege level = NO, therefore the call request PDU is rejected
	/// with this status type.
	QCI_REJECT_NO_PRIVILEGE_FOR_ORIGINATOR,

	/// < Disallowed to include one of the groups, users or talk groups that is
	/// listed in the request PDU (products Privilege RULE). However, the PDU is
	/// rejected if at least one of them is not allowed, so the product always sends a
	/// REJECT_IND except when the call request is sent to another QNC, so the call
	/// not permitted is added to the disabled call list and no reject IND is sent (this
	/// is default implementation).
	/// Generally, this reason is displayed to the User when the PDU is passing
	/// through the QNC only.
	QCI_REJECT_NO_PRIVILEGE_FOR_TARGET,

	/// < Special types like Emergency and Dynamic supergroup, this is product Privilege
	/// type.
	QCI_REJECT_NO_CALL_TYPE_CAPABILITY_FOR_ORIGINATOR,

	/// < No call type capability for target, the same above but this reason is used
	/// if the call is a third party call request, it will be rejected e.g change from
	/// private to external functions, i.e The requestor originator dialed 3 as target,
	/// and the actual dialed is 4, so it will be passed to other QNCs (with Callersmap)
	/// and received the reject from other QNC, so the reject status will be this value,
	/// so it will display on the requestor’s MS or not be supported if not experienced and
	/// also depends on the desktop display passive mode, the proper actions will be executed.
	QCI_REJECT_NO_CALL_TYPE_CAPABILITY_FOR_TARGET,

	/// < Insufficient bandwidth, may by applicable.
	QCI_REJECT_INSUFFICIENT_BANDWIDTH,

	/// < Location not available, this reject status returned in the
	/// MS_PRESENCE_QCHAT_RESP when the light_weight PS_Client header
	/// has the not_available bit ON (the location is not available).
	QCI_REJECT_LOCATION_NOT_AVAILABLE,

	/// <This is special value which is manually generated by the HAL in 
	/// case it could not able create the socket and without network socket 
	/// the HAL cannot talk to QNC */
	QCI_REJECT_NETWORK_SOCKET_ERROR,		
	
	/// <this value comes from QAA if it reads any error from UMTS RIL e.g
	/// if call setup fails due to any UMTS error this value will be sent by
	/// QAA */
	QCI_REJECT_ON_NETMODE_CHANGE,
	
	
	/* Add the new ones in above place only  */

	/*< Maximum supported Reject reason.*/
	QCI_REJECT_MAX_COUNT;

    /**
     * Each reason crosses Binder as its ordinal, so its wire value is its position in this list.
     * Both ends must share the same list. Inserting, removing or reordering a constant renumbers
     * every reason after it. New reasons go just above QCI_REJECT_MAX_COUNT, as the marker asks,
     * so existing values keep their numbers.
     */
    public static final Parcelable.Creator<QCIRejectReasonType> CREATOR =
            new Parcelable.Creator<QCIRejectReasonType>() { 

                public QCIRejectReasonType createFromParcel(Parcel source) {
                	// The int must be an ordinal written by writeToParcel, from 0
                	// (QCI_REJECT_NONE) to 38 (QCI_REJECT_MAX_COUNT). Any other value makes the
                	// array index throw ArrayIndexOutOfBoundsException.
                	return values()[source.readInt()];
                }

                public QCIRejectReasonType[] newArray(int size) {
                    // Parcel uses this when reading arrays of this type. Every slot starts as
                    // null.
                    return new QCIRejectReasonType[size];
                }
            };

     /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     * Implementation is done as part of Parcelable
     * mechanism (for passing to Binder) 
     */
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    
    /* (non-Javadoc)
    * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
    * Implementation is done as part of Parcelable
    * mechanism (for passing to Binder) 
    */
    public void writeToParcel(Parcel out, int flags) {
    	// Only the ordinal is written and flags are ignored. For example, QCI_REJECT_TARGET_BUSY
    	// goes out as 3 and QCI_REJECT_ON_NETMODE_CHANGE as 37.
    	out.writeInt(ordinal());
    }

}
