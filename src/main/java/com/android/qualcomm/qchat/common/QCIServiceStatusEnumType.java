package com.android.qualcomm.qchat.common;

/**
 * @brief Defines what types of service state can be shown
 */
public enum QCIServiceStatusEnumType {

	/**
	 * These codes happen to equal the ordinals 0 to 3. getServiceStatusType returns the code, so
	 * callers must not mix the two.
	 */
	QCI_SERVICE_STATUS_OFFLINE(0), ///< Not registered to QNC service
	QCI_SERVICE_STATUS_REGG_IN_PROGRESS(1), ///< Trying to register
	QCI_SERVICE_STATUS_ONLINE(2), ///< Registered to QNC
	QCI_SERVICE_STATUS_DEREGG_IN_PROGRESS(3); ///< In middle of de-registration (i.e. sent de-reg message to QNC, but not sure what the response might be)

	int						serviceStatus;

	QCIServiceStatusEnumType(int servcieStatus) {
		this.serviceStatus = servcieStatus;
	}
	
	public int getServiceStatusType() {
		return serviceStatus;
	}
}
