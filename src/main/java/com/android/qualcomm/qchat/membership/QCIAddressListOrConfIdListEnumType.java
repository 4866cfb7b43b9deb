package com.android.qualcomm.qchat.membership;

/*****************************************************************
* Enum Name: QCIAddressListOrConfIdListEnumType
*
* Description: Describes the address list or confId list Enumration
****************************************************************/
public enum QCIAddressListOrConfIdListEnumType {
	
	/*****************************************************************
	* Enum type: QCI_ADDR_TYPE
	* Description: address  type
	****************************************************************/
    QCI_ADDR_TYPE(0),
        
    /*****************************************************************
    * Enum type: QCI_CONFID_TYPE
    * Description: confId list type
    ****************************************************************/
    QCI_CONFID_TYPE(1),
    
    /*****************************************************************
    * Enum type: QCI_SESSIONID_TYPE
    * Description: sessionId type
    ****************************************************************/
    QCI_SESSIONID_TYPE(2),
    
    /*****************************************************************
    * Enum type: QCI_UNDEFINED
    * Description: Undefined
    ****************************************************************/
    QCI_UNDEFINED(3);
    
    /* List Type */
    private int type;
    
    /**
     * Constructor
     */
    QCIAddressListOrConfIdListEnumType(int type) {
        // Each value currently equals the constant's ordinal.
        this.type = type;
    }

    public int getType() {
    	return type;
    }
    
    /**
     * Linear search on the numeric value. Any unmatched int, negatives included, yields
     * QCI_UNDEFINED instead of throwing, e.g. 7 gives QCI_UNDEFINED.
     */
    public static QCIAddressListOrConfIdListEnumType toQCIAddressListOrConfIdListEnumType(int type) {
        QCIAddressListOrConfIdListEnumType[] enums = values();
        for (QCIAddressListOrConfIdListEnumType enumerated : enums) {
            if (type == enumerated.getType()) return enumerated;
        }
        return QCI_UNDEFINED;
    }
}
