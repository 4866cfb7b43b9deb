package com.android.qualcomm.qchat.common;

/**
 * Event bases are 1<<15 plus a multiple of 0x100; the call base is 32768 + 2 * 256 = 33280. The
 * LQI multiplier 0x0010 is hexadecimal, giving 32768 + 4096 = 36864.
 */
public class QCIComDef {
    /**
     * Bit 15 is set, so every event ID below is at least 32768.
     */
    public static final int QCI_EVT_COMMON_BASE                   = (1<<15);
    
    //System Manager Events.
    public static final int QCI_EVT_SYSMGR_BASE                   = (QCI_EVT_COMMON_BASE + (0x0000 * 0x0100));
    /**
     * Equals QCI_EVT_SYSMGR_BASE, both 32768.
     */
    public static final int QCI_EVT_DEVICE_KEY_BASE               = (QCI_EVT_COMMON_BASE + (0x0000 * 0x0100));
    
    // Service manager Events
    public static final int QCI_EVT_SERVICE_BASE                  = (QCI_EVT_COMMON_BASE + 0x0064);
    
    // Call Setup Manager Events
    public static final int QCI_EVT_CALL_BASE                     = (QCI_EVT_COMMON_BASE + (0x0002 * 0x0100));
    
    // Alerts Manager Events
    public static final int QCI_EVT_ALERT_BASE                    = (QCI_EVT_COMMON_BASE + (0x0003 * 0x0100));
    
    // Membership Manager Events
    public static final int QCI_EVT_MEMBERSHIP_BASE               = (QCI_EVT_COMMON_BASE + (0x0004 * 0x0100));
    
    // Status Query Manager Events
    public static final int QCI_EVT_STATUSQUERY_BASE              = (QCI_EVT_COMMON_BASE + (0x0005 * 0x0100));
    
    // Provisioning Manager Events
    public static final int QCI_EVT_PROVISION_BASE                = (QCI_EVT_COMMON_BASE + (0x0006 * 0x0100));
    
    // Data Share Handler Events
    public static final int QCI_EVT_DSH_BASE                      = (QCI_EVT_COMMON_BASE + (0x0007 * 0x0100));
    
    // Full Featured Device Session Events
    public static final int QCI_EVT_FFDSESSION_BASE               = (QCI_EVT_COMMON_BASE + (0x0008 * 0x0100));
    
    // Quick Connect SPE Extension Events
    public static final int QCI_EVT_QSPEXTN_BASE                  = (QCI_EVT_COMMON_BASE + (0x0009 * 0x0100));
    
    //Learned Quantization Index Events
    public static final int QCI_EVT_LQI_BASE                      = (QCI_EVT_COMMON_BASE + (0x0010 * 0x0100));
    
    //Macros specific to system functionality
    //status query constants
    /**
    String size in the QCINotifyTokenIndicationType structure.
    */
    public static final int QCI_STATUSQUERY_STRING_MAX_LIMIT = 80;
    /**
    String size in the QCIAlertIndications structure of Alert Notification.
    */
    public static final int QCI_ALERT_STRING_MAX_LIMIT = 120;
    
}
