package com.android.qualcomm.qchat.diag;

/**
 * A QCIDiagLogMaskRange structure includes offset and mask variables.
 * Each item in mask maps to a particular equipmentID and corresponding offset
 * points to the log/event the user is interested in.
 */
public class QCIDiagLogMaskRange
{
   /**
    * Offset in the log/event list
    */
   public int    offset;
   /**
    * Byte mask for the logs available at offset
    */
   public byte[] mask;

   /**
    * This method return the length of mask.
    * 
    * @return int the length of mask, or 0 if it is null
    */
   public int getMaskSize()
   {
	   // A null mask counts as size 0, so callers can loop over it without a null check.
	   if(null != mask)
		   return mask.length;
	   else
		   return 0;
	   
   }

   /**
    * Leaves offset at 0 and mask null, so getMaskSize returns 0.
    */
   public QCIDiagLogMaskRange()
   {}
   /**
    * Constructor
    * 
    * @param offset
    *           Offset in the log/event list
    * @param mask
    *           Byte mask for the log available at offset
    */
   public QCIDiagLogMaskRange(int offset, byte[] mask)
   {
      // Keeps the caller's byte array itself, not a copy.
      this.mask = mask;
      this.offset = offset;
   }
}
