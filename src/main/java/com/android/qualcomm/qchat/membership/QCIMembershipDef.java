package com.android.qualcomm.qchat.membership;

/**
 * Membership event codes in the 0x8400 block. QCIMembershipEventId.convertToEventId maps them, and
 * any other code falls to its UNKNOWN constant.
 */
public class QCIMembershipDef
{
	  /** New state machine initiated and starts Group Session. */
	  public static final int   QCI_EVT_MEMBERSHIP_INITIATED                                         =0x8400;
	  /** Request for group call member list and response event. */
	  public static final int   QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST                                          =0x8401;
	  /** Group name information. */
	  public static final int   QCI_EVT_MEMBERSHIP_GROUPNAME                                         =0x8402;
	  
	  /** Current status of the group is reported to the client. */
	  public static final int   QCI_EVT_MEMBERSHIP_GROUPCALLMEMBERDETAILS                           =0x8403;



}
