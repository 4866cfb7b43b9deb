/*
 * Mutable holder for a native handle, which a callee can overwrite through assign.
 */
package com.android.qualcomm.qchat.internal;

public class QCIHandle
{
  private long handle = -1;

  public  QCIHandle(long handle)
  {
     this.handle = handle;
  }

  public void assign(long handle)
  {
     this.handle = handle;
  }

  public long longValue()
  {
    return handle;
  }
}
