package com.android.qualcomm.qchat.diag;

/**
 * <p>
 * This is the structure containing the mask info for a specific log or event.
 * Each bit in the Mask specifies whether logging or streaming is enabled for
 * log/event corresponding to the Log code.
 * </p>
 */
public class QCIDiagLogMask
{
   /**
    * Array of QCIDiagLogMaskRange entries that correspond to specific logs
    * and events.
    */
   public QCIDiagLogMaskRange[] maskRange;

   /**
    * This method return the length of maskRange array.
    * 
    * @return int the length of maskRange, or 0 if it is null
    */
   public int getMaskRangeSize()
   {
	   // A null maskRange counts as size 0, so callers can loop over it without a null check.
	   if(null != maskRange)
		   return maskRange.length;
	   else
		   return 0;

   }

   public QCIDiagLogMask()
   {}

   /**
    * This method will assign and  initialize the maskRange.
    * 
    * @param maskRange
    */
   void assign(QCIDiagLogMaskRange[] maskRange )
   {
	   // Keeps the caller's array itself, not a copy, so later changes made by the caller show
	   // here.
	   this.maskRange = maskRange;
   }
   
   public QCIDiagLogMask(QCIDiagLogMaskRange[] maskRange)
   {
      // Stores the caller's array by reference, as assign does.
      this.maskRange = maskRange;
   }
   

}
