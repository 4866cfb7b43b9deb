/*
 * Lists registration failure reasons with numeric codes 0x0000 to 0x0004, in declaration order,
 * which getRegFailureReason returns.
 */
package com.android.qualcomm.qchat.service;

public enum QCIRegFailureReason {
	QCI_REG_FAILURE_INVALID(0x0000), QCI_REG_FAILURE_NORESP_FROM_SERVER(0x0001), QCI_REG_FAILURE_SERVSYS_UNAVAILABLE(
			0x0002), QCI_REG_FAILURE_SERVICE_UNAVAILABLE(0x0003), QCI_REG_FAILURE_NOT_DEFINED(
			0x0004);
	int failureReason;

	private QCIRegFailureReason(int failureReason) {
		this.failureReason = failureReason;
	}

	public int getRegFailureReason() {
		return failureReason;
	}
}
