package com.android.qualcomm.qchat.membership;

/*****************************************************************
* Enum Name: QCIAddressOrConfIdOrSessionIdEnumType
*
* Description: Describes the address or confID or sessionId Enumration
****************************************************************/
public enum QCIAddressOrConfIdOrSessionIdEnumType {
	
	/*****************************************************************
	* Enum type: QCI_ADDR_TYPE
	* Description: address  type
	****************************************************************/
    QCI_ADDR_TYPE(0),
        
    /*****************************************************************
    * Enum type: QCI_CONFID_TYPE
    * Description: confId type
    ****************************************************************/
    QCI_CONFID_TYPE(1),
    
    /*****************************************************************
    * Enum type: QCI_SESSIONID_TYPE
    * Description: sessionId type
    ****************************************************************/
    QCI_SESSIONID_TYPE(2),
    
	/*****************************************************************
    * Enum type: QCI_UNKNOWN
    * Description: Unknown
    ****************************************************************/
    QCI_UNKNOWN(3);
    
	
    /* List Type */
    private int type;
    
    /**
     * Constructor
     */
    QCIAddressOrConfIdOrSessionIdEnumType(int type) {
        // The value currently equals the ordinal.
        this.type = type;
    }

    public int getType() {
    	return type;
    }
    
    /**
     * An unmatched int gives QCI_UNKNOWN rather than an exception, so callers must handle that
     * constant.
     */
    public static QCIAddressOrConfIdOrSessionIdEnumType toQCIAddressOrConfIdOrSessionIdEnumType (int type) {
        QCIAddressOrConfIdOrSessionIdEnumType[] enums = values();
        for (QCIAddressOrConfIdOrSessionIdEnumType enumerated : enums) {
            if (type == enumerated.getType()) return enumerated;
        }
        return QCI_UNKNOWN;
    }
}
