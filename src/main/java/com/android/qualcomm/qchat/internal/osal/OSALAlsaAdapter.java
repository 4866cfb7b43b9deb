/*
 * Singleton adapter driven by the native layer through int-coded calls whose results are
 * QCIErrorType ordinals. TestVocoderAvailability probes whether a vocoder type can open a track
 * and a record, and the first time after Init it classifies the alsa type from captured bytes.
 * ActivateAudioPath maps the vocoder type to a format, rate and buffer sizes, builds the call's
 * AudioTrack and AudioRecord, starts capture and wakes the record thread, which feeds frames back
 * through FrameAcquiredCB. Playout is pushed by PlayOneFrame, and a track marker reports underrun
 * through FramesUnderrunCB. Init must run first; Start, Pause and StopOperation move the two state
 * fields that gate each side, and DeActivateAudioPath ends both.
 */
package com.android.qualcomm.qchat.internal.osal;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.android.qualcomm.qchat.common.QCIErrorType;

/**
 * Bridges the native QChat audio layer to Android's AudioTrack and
 * AudioRecord: plays out received vocoder frames and acquires recorded
 * frames on a dedicated record thread.
 * 
 */
public class OSALAlsaAdapter extends Thread {
	private String TAG = "OSALAlsaAdapter";

	/**
	 * The native side passes the ordinal as an int: 0 is acquire (record side), 1 is playout.
	 * values()[n] throws ArrayIndexOutOfBoundsException for any other value.
	 */
	private enum VocFrameOpEnumType {
		OSAL_VOCFRAME_ACQUIRE, OSAL_VOCFRAME_PLAYOUT
	}

	// constants used to specify the mono / stereo
	private static final int CHANNEL_RECORD_CONFIG = AudioFormat.CHANNEL_IN_MONO;
	private static final int CHANNEL_PLAY_CONFIG = AudioFormat.CHANNEL_OUT_MONO;

	// 16bits per sample (short :) )from base frame format(and the sample_rate
	// 8kHz) MAX_VOC_FRAME_DATA_SIZE value will allow holding 20ms data
	private static final int MAX_VOC_FRAME_DATA_SIZE = 320;
	/**
	 * Wideband counterpart of the size above: 16000 samples/s times 0.02 s times 2 bytes gives 640
	 * bytes per 20 ms frame.
	 */
	private static final int MAX_WB_VOC_FRAME_DATA_SIZE = 640;

	/**
	 * Java thread priorities run from 1 to 10; the record thread applies 9 to itself when it
	 * starts.
	 */
	private static final int RECORD_THREAD_PRIORITY = 9;
	private static final int PLAY_THREAD_PRIORITY = 10;

	private AudioManager m_AudioManager = null;
	private Context m_Context = null;
	/**
	 * Lazily created by getInstance; the adapter object is never started as a thread itself.
	 */
	private static OSALAlsaAdapter m_MyInstance = null;
	private Thread m_RecordThread = null;
	private boolean m_bInitialized = false;
	/**
	 * Mode saved before switching to MODE_IN_COMMUNICATION and restored, then reset to 0, by
	 * TestVocoderAvailability, by CreateNewObjectsForCurrentCall on failure, and by DeInitPlay.
	 */
	int m_PreviousAudioMode = 0;

	/**
	 * Created in Init; acquired by ActivateAudioPath and released by DeActivateAudioPath, or at
	 * once if activation leaves no track.
	 */
	private PowerManager.WakeLock m_WakeLock = null;
	
	 //Alsa implementation type enum 
	private enum AlsaType {
		OSAL_ALSA_TYPE_UNINITIALIZED, 
		OSAL_ALSA_TYPE_LEGACY, 
		OSAL_ALSA_TYPE_MINI,
	};
	
	// Recording states
	private enum RecordingState {
		NOT_RECORDING, RECORDING, RECORDING_NOTIFY
	}

	/**
	 * WAITING_FOR_FRAME means the track is paused and the next PlayOneFrame call resumes it;
	 * NOT_PLAYING tells DeInitPlay that stop() is not needed.
	 */
	private enum PlayingState {
		NOT_PLAYING, WAITING_FOR_FRAME, PLAYING
	}

	/**
	 * Volatile because native-called methods write it while the record thread rereads it on every
	 * loop pass.
	 */
	volatile RecordingState m_eRecordingState = RecordingState.NOT_RECORDING;
	PlayingState m_ePlayingState = PlayingState.NOT_PLAYING;
	
	/**
	 * Native handle passed back unchanged on every callback; replaced on each activation.
	 */
	public long m_alsaAdptrNativeInst = 0;
	
	/**
	 * Encoding code passed to both AudioTrack and AudioRecord; CalculateCurrentCallConfiguration
	 * overwrites it for known vocoder types and leaves it as it was for unknown ones.
	 */
	private int m_currentCallRecordPlayAudioFormat = 103;
	/**
	 * Volatile because the record thread compares its own snapshot with this field on every read;
	 * replacing the field ends an older loop.
	 */
	private volatile AudioRecord m_currentCallAudioRecord = null;
	/**
	 * Set under m_RecordThread's lock by ActivateAudioPath and cleared by the record thread when
	 * it starts, so a start request made before the thread waits is not lost.
	 */
	private boolean m_bStartRecording = false;
	private AudioTrack m_currentCallAudioTrack = null;

	/**
	 * Defaults until the first CalculateCurrentCallConfiguration, which resets all four at its
	 * start before applying a vocoder type.
	 */
	private int m_currentCallRecordsamplingRate = 8000;
	private int m_currentCallPlaysamplingRate = 8000;
	private int m_currentCallMinRecordBufferSize = 4 * MAX_VOC_FRAME_DATA_SIZE;
	private int m_currentCallMinPlayBufferSize = 4 * MAX_VOC_FRAME_DATA_SIZE;

	/**
	 * Value sent as "voip_rate=<n>" through AudioManager.setParameters on activation.
	 */
	private int m_currentCallAudioMgrVoipRateValue = 4;
	/**
	 * Frames written since the current track was created; UpdateNotificationMarker turns it into a
	 * sample position.
	 */
	private long m_numFramesPlayed = 0;
	/**
	 * Null until Init sets it to UNINITIALIZED, so Init must precede GetAlsaType.
	 */
	private AlsaType m_eAlsaType;

	public static OSALAlsaAdapter getInstance() {
		if (null == m_MyInstance)
			m_MyInstance = new OSALAlsaAdapter();

		return m_MyInstance;
	}

	/**
	 * Function to initialize AudioManager and associated structures
	 * 
	 * @param ctxt
	 *            - Application context.
	 * 
	 * @return QCI error code.
	 */
	public QCIErrorType Init(Context ctxt) {
		// Must run before any other call: it supplies the AudioManager, the record thread and the
		// wake lock that activation uses.
		Log.v(TAG, "Init() is called");
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;
		// Get the Audio manager
		m_Context = ctxt;
		m_AudioManager = (AudioManager) m_Context.getSystemService(
			Context.AUDIO_SERVICE);

		// Create and start dedicated record thread
		m_RecordThread = new RecordThread();
		// The thread parks in wait() straight away and does nothing until ActivateAudioPath sets
		// the start flag.
		m_RecordThread.start();
		m_bInitialized = true;

		PowerManager pMgr = (PowerManager) m_Context.getSystemService(
				Context.POWER_SERVICE);
		m_WakeLock = pMgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
			"QChat-Audio-Adaptr WL Tag");
		// Unknown type makes the next successful TestVocoderAvailability probe it; later probes
		// reuse the result.
		m_eAlsaType = AlsaType.OSAL_ALSA_TYPE_UNINITIALIZED;
		return eRetVal;
	}

	//Test available alsa driver implementation typewhether legacy or mini
	private QCIErrorType TestAlsaType(
			AudioRecord testAudioRecord, int nTestPlayRecsamplingRate)
	{
		// Starts the probe record, reads one frame (320 bytes at 8 kHz, 640 otherwise) and reads
		// its first four bytes as a little-endian int: above 100 means mini, otherwise legacy.
		// Example: bytes 65 00 00 00 give 101, mini; 10 00 00 00 give 16, legacy. A failed read
		// returns failure and leaves the type unknown, so a later probe tries again; the record is
		// only stopped on the success path, and the caller releases it either way.
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;
		
		testAudioRecord.startRecording();
		// This is the buffer to pull captured audio into
	    int nBytesRead = 0;
	    int nMaxReadSize = 0;
		if (nTestPlayRecsamplingRate == 8000) {
			nMaxReadSize = MAX_VOC_FRAME_DATA_SIZE;
		} else {
			nMaxReadSize = MAX_WB_VOC_FRAME_DATA_SIZE;
		}
	    byte[] readBuffer = new byte[nMaxReadSize];
		
		// Acquire frames from the record manager
		nBytesRead =
				testAudioRecord.read(readBuffer, 0, nMaxReadSize);

		if (nBytesRead <= 0) {
			Log.e(TAG, "Error in reading media" + nBytesRead);
			eRetVal = QCIErrorType.QCI_FAILED;
		} else {
			testAudioRecord.stop();
			int iFirstInt =  byteArrayToInt(readBuffer);
			if (iFirstInt > 100) {
				Log.d(TAG, "Mini Alsa type");
				m_eAlsaType = AlsaType.OSAL_ALSA_TYPE_MINI;
			} else {
				Log.d(TAG, "Legacy Alsa type");
				m_eAlsaType = AlsaType.OSAL_ALSA_TYPE_LEGACY;
			}
		}
		return eRetVal;
	}
	
	//convert bytearray to int
	private int byteArrayToInt(byte[] b) 
	{
	    // Little-endian assembly of the first four bytes, so the array needs at least four; {0x01,
	    // 0x02, 0, 0} gives 0x0201 = 513, and a top byte of 0x80 or more gives a negative value.
	    return   b[0] & 0xFF |
	            (b[1] & 0xFF) << 8 |
	            (b[2] & 0xFF) << 16 |
	            (b[3] & 0xFF) << 24;
	}
	

	/**
	 * Acquire drops RECORDING_NOTIFY to RECORDING, so capture keeps draining but frames stop
	 * reaching native; from NOT_RECORDING nothing changes. Playout pauses the track but leaves
	 * m_ePlayingState as it is.
	 */
	public int StopOperation(int nOnOperationType) {
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;
		VocFrameOpEnumType eFrameOp =
				VocFrameOpEnumType.values()[nOnOperationType];
		Log.v(TAG, "StopOperation() is called with operation = "
				+ eFrameOp.toString());
		if (eFrameOp == VocFrameOpEnumType.OSAL_VOCFRAME_ACQUIRE) {
			if (m_eRecordingState == RecordingState.RECORDING_NOTIFY) {
				m_eRecordingState = RecordingState.RECORDING;
			}
		} else {
			if (null != m_currentCallAudioTrack) {
				m_currentCallAudioTrack.pause();
			}
		}
		return eRetVal.ordinal();
	}

	/**
	 * Only playout is handled. The first pause marks WAITING_FOR_FRAME so the next PlayOneFrame
	 * calls play() again; a repeated pause does nothing.
	 */
	public int PauseOperation(int nOnOperationType) {
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;
		VocFrameOpEnumType eFrameOp =
				VocFrameOpEnumType.values()[nOnOperationType];
		Log.v(TAG, "PauseOperation() is called with operation = "
				+ eFrameOp.toString());
		if ((eFrameOp == VocFrameOpEnumType.OSAL_VOCFRAME_PLAYOUT)) {
			if (null != m_currentCallAudioTrack) {
				if (m_ePlayingState != PlayingState.WAITING_FOR_FRAME) {
					m_currentCallAudioTrack.pause();
					m_ePlayingState = PlayingState.WAITING_FOR_FRAME;
				}
			}
		}
		return eRetVal.ordinal();
	}

	/**
	 * Acquire turns on delivery to native. Playout needs the track from a successful
	 * ActivateAudioPath: it marks the track waiting, plays one fixed frame, pauses, and registers
	 * the marker listener, whose result becomes the return value.
	 */
	public int StartOperation(int nOnOperationType) {
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;
		VocFrameOpEnumType eFrameOp =
				VocFrameOpEnumType.values()[nOnOperationType];

		Log.v(TAG, "StartOperation() is called with operation = "
				+ eFrameOp.toString());
		if (eFrameOp == VocFrameOpEnumType.OSAL_VOCFRAME_ACQUIRE) {
			m_eRecordingState = RecordingState.RECORDING_NOTIFY;
		} else {
			m_ePlayingState = PlayingState.WAITING_FOR_FRAME;
			m_currentCallAudioTrack.play();

			// Fixed 320-byte priming frame: the first 32 bytes are set below and the rest stay
			// zero. It is not counted in m_numFramesPlayed.
			byte[] silentDummyFrame = new byte[MAX_VOC_FRAME_DATA_SIZE];
			silentDummyFrame[0] = 0x01;
			silentDummyFrame[1] = 0x00;
			silentDummyFrame[2] = 0x00;
			silentDummyFrame[3] = 0x00;
			silentDummyFrame[4] = 0x02;
			silentDummyFrame[5] = 0x00;
			silentDummyFrame[6] = 0x00;
			silentDummyFrame[7] = 0x00;
			silentDummyFrame[8] = 0x05;
			silentDummyFrame[9] = 0x28;
			silentDummyFrame[10] = 0x66;
			silentDummyFrame[11] = (byte) 0xAE;
			silentDummyFrame[12] = (byte) 0xB8;
			silentDummyFrame[13] = 0x00;
			silentDummyFrame[14] = 0x09;
			silentDummyFrame[15] = 0x07;
			silentDummyFrame[16] = (byte) 0x8D;
			silentDummyFrame[17] = 0x40;
			silentDummyFrame[18] = 0x14;
			silentDummyFrame[19] = (byte) 0x97;
			silentDummyFrame[20] = (byte) 0xFF;
			silentDummyFrame[21] = 0x58;
			silentDummyFrame[22] = (byte) 0xD8;
			silentDummyFrame[23] = (byte) 0xD4;
			silentDummyFrame[24] = 0x7B;
			silentDummyFrame[25] = 0x36;
			silentDummyFrame[26] = 0x2D;
			silentDummyFrame[27] = 0x67;
			silentDummyFrame[28] = 0x4A;
			silentDummyFrame[29] = 0x40;
			silentDummyFrame[30] = 0x00;
			silentDummyFrame[31] = 0x00;

			m_currentCallAudioTrack.write(silentDummyFrame, 0,
				MAX_VOC_FRAME_DATA_SIZE);
			m_currentCallAudioTrack.pause();

			eRetVal = RegisterAudioTrackPlayPosNotifier();
		}
		return eRetVal.ordinal();
	}

	/**
	 * Capture begins here, on the calling thread, before the record thread is woken to read it.
	 */
	private QCIErrorType InitRecord() {
		Log.v(TAG, "InitRecord() is called");
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;

		m_currentCallAudioRecord.startRecording();

		return eRetVal;
	}

	/**
	 * Does no work and always succeeds; it only keeps the play-then-record order of
	 * ActivateAudioPath.
	 */
	private QCIErrorType InitPlay() {
		Log.v(TAG, "InitPlay() is called");
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;
		return eRetVal;
	}

	/**
	 * One call is one frame: the first call after StartOperation or PauseOperation resumes the
	 * track and marks PLAYING. The whole array is written; the bytes written are only logged, and
	 * failure is returned only when there is no track or Init has not run.
	 */
	public int PlayOneFrame(byte[] data) {
		int bytesWritten = 0;
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;

		if (m_ePlayingState == PlayingState.WAITING_FOR_FRAME) {
			m_ePlayingState = PlayingState.PLAYING;
			m_currentCallAudioTrack.play();
		}
		if ((null == m_currentCallAudioTrack) || (false == m_bInitialized)) {
			Log.e(TAG, "Audio Track is null or not initialized - bail out");
			eRetVal = QCIErrorType.QCI_FAILED;
		} else {
			bytesWritten =
					m_currentCallAudioTrack.write(data, 0,
						data.length);
			Log.v(TAG, "Wrote " + bytesWritten + " Bytes for playback");

			// Counted per call whatever the length or write result, which UpdateNotificationMarker
			// relies on when it assumes full frames.
			m_numFramesPlayed += 1;
		}
		return eRetVal.ordinal();
	}

	public int UpdateNotificationMarker() {
		// The marker sits at the total samples written, so the listener fires FramesUnderrunCB
		// once playback has consumed everything queued. The int cast limits the count: at 320
		// samples per frame it overflows after about 6.7 million frames.
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;

		Log.v(TAG, "Updating NotificationMarker to " + m_numFramesPlayed);

		// The marker counts 16-bit samples, which is frames played times half the frame bytes.
		// Example: 50 frames at 8 kHz give 50 * 160 = 8000, one second. The 16 kHz formats (101
		// and 104) count 320 per frame; the 8 kHz ones count 160.
		if (m_currentCallPlaysamplingRate == 16000) {
			m_currentCallAudioTrack
					.setNotificationMarkerPosition((int) (m_numFramesPlayed * (MAX_WB_VOC_FRAME_DATA_SIZE / 2)));
		} else {
			m_currentCallAudioTrack
					.setNotificationMarkerPosition((int) (m_numFramesPlayed * (MAX_VOC_FRAME_DATA_SIZE / 2)));
		}

		return eRetVal.ordinal();
	}

	/**
	 * Debug helper giving two uppercase hex digits per byte; {0x0A, 0xFF} logs "0AFF".
	 */
	private void PrintPlusbytesToHex(byte[] bytes) {
		char[] hexArray =
				{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
						'B', 'C', 'D', 'E', 'F' };
		char[] hexChars = new char[bytes.length * 2];
		for (int j = 0; j < bytes.length; j++) {
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		String mystring = new String(hexChars);
		Log.v(TAG, "PrintPlusbytesToHex" + mystring);
	}

	/**
	 * Switches to communication mode, requires API level 17 (JELLY_BEAN_MR1) or higher, maps the
	 * vocoder type, then tries to open a track and, only if that works, a record. Buffer sizes: 24
	 * * 320 = 7680 bytes, 15360 for type 6 and 2560 for type 7. Both objects are released and the
	 * mode is restored on every path.
	 */
	public int TestVocoderAvailability(int vocoderType) {
		int nTestPlayRecsamplingRate = 8000;
		int nTestMinPlayRecBufferSize = 24 * MAX_VOC_FRAME_DATA_SIZE;
		int nTestPlayRecAudioFormat = 0;
		AudioTrack testAudioTrack = null;
		AudioRecord testAudioRecord = null;
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;

		if (null != m_AudioManager) {
			// Uses the same saved-mode field that activation uses, restored at the end of this
			// method.
			m_PreviousAudioMode = m_AudioManager.getMode();
			m_AudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		}

		// verify Jellybean Support
		int currentapiVersion = Build.VERSION.SDK_INT;
		if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			eRetVal = QCIErrorType.QCI_FAILED;
			Log.w(TAG, "Using unsupported build - " + currentapiVersion);
		} else {
			Log.v(TAG, "Using vocoderType - " + vocoderType);
			switch (vocoderType) {
			case 1:
			case 4:
				nTestPlayRecAudioFormat = 102;
				break;
			case 2:
			case 5:
				nTestPlayRecAudioFormat = 103;
				break;
			case 3:
				nTestPlayRecAudioFormat = 100;
				break;
			case 6:
				nTestPlayRecAudioFormat = 104;
				nTestPlayRecsamplingRate = 16000;
				nTestMinPlayRecBufferSize = 48 * MAX_VOC_FRAME_DATA_SIZE;
				break;
			case 7:
				nTestPlayRecAudioFormat = 101;
				nTestPlayRecsamplingRate = 16000;
				nTestMinPlayRecBufferSize = 8 * MAX_VOC_FRAME_DATA_SIZE;
				break;
			default:
				Log.e(TAG, "UNKNOWN Vocoder type");
				eRetVal = QCIErrorType.QCI_FAILED;
			}

			if (QCIErrorType.QCI_SUCCESS == eRetVal) {

				// The constructor can throw for parameters the device rejects; that is caught and
				// reported as failure.
				try {
					testAudioTrack =
							new AudioTrack(AudioManager.STREAM_VOICE_CALL,
								nTestPlayRecsamplingRate,
								CHANNEL_PLAY_CONFIG, nTestPlayRecAudioFormat,
								nTestMinPlayRecBufferSize,
								AudioTrack.MODE_STREAM);
				} catch (Exception e) {
					Log.e(TAG, "Cannot create test audio Track");
					testAudioTrack = null;
					eRetVal = QCIErrorType.QCI_FAILED;
				}

				// A constructed object can still be uninitialized, so the state is checked as
				// well.
				if ((null == testAudioTrack)
						|| (AudioTrack.STATE_INITIALIZED != testAudioTrack
								.getState())) {
					Log.e(TAG, "Could not initialize Test audio Track");
					eRetVal = QCIErrorType.QCI_FAILED;
				} else {
					Log.e(TAG, "initialized Test audio Track");

					eRetVal = QCIErrorType.QCI_SUCCESS;
					try {
						testAudioRecord =
								new AudioRecord(
										MediaRecorder.AudioSource.VOICE_COMMUNICATION,
										nTestPlayRecsamplingRate,
										CHANNEL_RECORD_CONFIG,
										nTestPlayRecAudioFormat,
										nTestMinPlayRecBufferSize);
					} catch (Exception e) {
						Log.e(TAG, "Cannot create test audio record");
						testAudioRecord = null;
						eRetVal = QCIErrorType.QCI_FAILED;
					}

					if ((null == testAudioRecord)
							|| (AudioRecord.STATE_INITIALIZED != testAudioRecord
									.getState())) {
						Log.e(TAG, "Could not initialize Test audio Record");
						eRetVal = QCIErrorType.QCI_FAILED;
					} else {
						Log.e(TAG, "initialized Test audio Record");
						eRetVal = QCIErrorType.QCI_SUCCESS;
						//Test Alsa type only if it is not already detected
						if (m_eAlsaType == AlsaType.OSAL_ALSA_TYPE_UNINITIALIZED) 
						{
							eRetVal = TestAlsaType(testAudioRecord, nTestPlayRecsamplingRate);
						}
					}// test audio record init
				}// test audio track init
			}// vocoder config OK
		}// API check

		// Reached on every path, including the API and vocoder-type failures, where both are still
		// null.
		if (null != testAudioTrack) {
			testAudioTrack.release();
			testAudioTrack = null;
		}
		if (null != testAudioRecord) {
			testAudioRecord.release();
			testAudioRecord = null;
		}
		if (null != m_AudioManager) {
			m_AudioManager.setMode(m_PreviousAudioMode);
			m_PreviousAudioMode = 0;
		}
		return eRetVal.ordinal();
	}

	
	/**
	 * Returns 0 for unknown, 1 for legacy and 2 for mini.
	 */
	public int GetAlsaType() {
		Log.i(TAG, "alsa type :  " + m_eAlsaType);
		return m_eAlsaType.ordinal();
	}
	
	/**
	 * maxDataRate, minDataRate and watermark are only logged and passed on; the mapping below uses
	 * vocoderType alone. On success the track exists, capture has started and the record thread
	 * has been woken.
	 */
	public int ActivateAudioPath(int vocoderType, int maxDataRate,
			int minDataRate, int watermark, long alsaAdptrNativeInst) {
		Log.v(TAG, "ActivateAudioPath() is called");
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;
		// Create  local record and play instance only if the system is already
		// initialized is set also
		if ((null == m_AudioManager) || (false == m_bInitialized)) {
			Log.e(TAG, "m_AudioManager is null or not initialized - bail out");
		} else {
			Log.d(TAG, "Got Voc config info- "+vocoderType + " "+ maxDataRate +" "+ minDataRate +" "+ watermark);
			
			// Stored first so that marker and record-thread callbacks carry this call's handle.
			m_alsaAdptrNativeInst = alsaAdptrNativeInst;
			
			// keep the device awake while the audio path is active
			m_WakeLock.acquire();
			eRetVal =
					CreateCurrentCallConfiguration(vocoderType, maxDataRate,
							minDataRate, watermark);
			if (QCIErrorType.QCI_SUCCESS != eRetVal) {
				Log.e(TAG, "Incoming config values are incorrect - "
						+ eRetVal);
				// Without a track DeActivateAudioPath has nothing to tear down, so the wake lock
				// is released here.
				if (null == m_currentCallAudioTrack) {
					m_WakeLock.release();
				}
			} else {
				setPriority(PLAY_THREAD_PRIORITY);
				// Initialize the play first and then record manager
				// if needed to any specific memory allocations

				eRetVal = InitPlay();
				if (eRetVal != QCIErrorType.QCI_SUCCESS) {
					Log.e(TAG, "InitPlay Failed");
				} else {
					eRetVal = InitRecord();
					if (eRetVal != QCIErrorType.QCI_SUCCESS) {
						Log.e(TAG, "InitRecord Failed");
					} else {
						// send message to record thread to do the configuration
						// stuff and start recording
						synchronized (m_RecordThread) {
							Log.v(TAG, "Notify record thread to start recording");
							m_bStartRecording = true;
							m_RecordThread.notify();
						}
					}
				}
			}// vocoder config - ok
		}// audio manager check

		return eRetVal.ordinal();
	}

	/**
	 * A mapping failure is only logged: processing continues with the 8 kHz defaults reset at the
	 * start of the mapping plus the previous format and voip rate, and the result then comes from
	 * object creation alone.
	 */
	private QCIErrorType CreateCurrentCallConfiguration(int vocoderType,
			int maxDataRate, int minDataRate, int watermark) {
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;

		eRetVal =
				CalculateCurrentCallConfiguration(vocoderType, maxDataRate,
						minDataRate, watermark);
		if (QCIErrorType.QCI_SUCCESS != eRetVal) {
			Log.e(TAG, "Configuration mapping failed - call may fail");
		}
		// this api is called on activate audio for changing the running audio
		// mgr rate
		m_AudioManager.setParameters("voip_rate=" +
				m_currentCallAudioMgrVoipRateValue);

		// this api creates new objects on the fly
		eRetVal = CreateNewObjectsForCurrentCall();
		if (QCIErrorType.QCI_SUCCESS != eRetVal) {
			Log.e(TAG,
				"Could not create objects for current call - with new configurations");
			eRetVal = QCIErrorType.QCI_FAILED;
		}

		return eRetVal;
	}

	/**
	 * Switches to communication mode, creates the track, and creates the record only if the track
	 * initialized. On failure the saved mode is restored; on success it stays until DeInitPlay
	 * restores it.
	 */
	private QCIErrorType CreateNewObjectsForCurrentCall() {
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;
		if (null != m_AudioManager) {
			m_PreviousAudioMode = m_AudioManager.getMode();
			m_AudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		}// if manager

		// reinit play with new configuration parameters
		Log
				.v(
						TAG,
						"Current play configuration= "
								+ m_currentCallPlaysamplingRate
								+ " "
								+ m_currentCallRecordPlayAudioFormat
								+ " "
								+ m_currentCallMinPlayBufferSize);
		Log.v(TAG, "Creating new Audio track with current call configuration");

		m_currentCallAudioTrack =
				new AudioTrack(AudioManager.STREAM_VOICE_CALL,
					m_currentCallPlaysamplingRate, CHANNEL_PLAY_CONFIG,
					m_currentCallRecordPlayAudioFormat,
					m_currentCallMinPlayBufferSize, AudioTrack.MODE_STREAM);

		if (null == m_currentCallAudioTrack) {
			Log.e(TAG, "Could not create curent call audio track");
			eRetVal = QCIErrorType.QCI_FAILED;
		} else if (AudioTrack.STATE_INITIALIZED != m_currentCallAudioTrack
				.getState()) {
			Log.e(TAG, "Could not initialize current call audio Track");
			eRetVal = QCIErrorType.QCI_FAILED;
			m_currentCallAudioTrack.release();
			m_currentCallAudioTrack = null;
		} else {
			// Reset with each new track so marker positions count from this track's first frame.
			m_numFramesPlayed = 0;

			// reinit record
			Log.v(TAG, "Current record configuration= "
					+ m_currentCallRecordsamplingRate + " "
					+ m_currentCallRecordPlayAudioFormat + " "
					+ m_currentCallMinRecordBufferSize);
			Log
					.v(TAG,
						"Setting up new AudioRecord, using current call configuration");
			// Replacing this field also ends any record loop still running on an older record,
			// because its snapshot no longer matches.
			m_currentCallAudioRecord =
					new AudioRecord(
							MediaRecorder.AudioSource.VOICE_COMMUNICATION,
							m_currentCallRecordsamplingRate,
							CHANNEL_RECORD_CONFIG,
							m_currentCallRecordPlayAudioFormat,
							m_currentCallMinRecordBufferSize);

			if (null == m_currentCallAudioRecord) {
				Log.e(TAG, "Could not create audio record");
				eRetVal = QCIErrorType.QCI_FAILED;
			} else if (AudioRecord.STATE_INITIALIZED != m_currentCallAudioRecord
					.getState()) {
				Log.e(TAG, "Could not initialize current call audio record");
				eRetVal = QCIErrorType.QCI_FAILED;
				// The track is kept here, so ActivateAudioPath keeps the wake lock and
				// DeActivateAudioPath later releases both.
				m_currentCallAudioRecord.release();
				m_currentCallAudioRecord = null;
			}
		}// audio track init
		if ((eRetVal != QCIErrorType.QCI_SUCCESS)
				&& (null != m_AudioManager)) {
			m_AudioManager.setMode(m_PreviousAudioMode);
			m_PreviousAudioMode = 0;
		}
		return eRetVal;
	}

	/**
	 * Underrun type 0 is the value sent from this listener; the handle is read when the marker
	 * fires, so it is the one from the latest activation.
	 */
	private QCIErrorType RegisterAudioTrackPlayPosNotifier() {
		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;
		Log.e(TAG, "RegisterAudioTrackPlayPosNotifier()");

		m_currentCallAudioTrack
				.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
					@Override
					public void onMarkerReached(AudioTrack track) {
						Log.e(TAG, "Mark reached for FramesUnderrun");
						FramesUnderrunCB(0, m_alsaAdptrNativeInst);
					}

					@Override
					public void onPeriodicNotification(AudioTrack track) {
						// do nothing

					}
				});

		return eRetVal;
	}

	/**
	 * Two mappings: the first sets format, rates and buffers, the second the voip rate. Example:
	 * type 7 gives format 101, 16000 Hz, 48 * 320 = 15360-byte buffers, which is 24 frames of 640
	 * bytes or 480 ms, and voip rate 12650; type 3 gives format 100, 8000 Hz, 7680 bytes, which is
	 * 24 frames of 320 bytes, and 4750.
	 */
	private QCIErrorType CalculateCurrentCallConfiguration(int vocoderType,
			int maxDataRate, int minDataRate, int watermark) {

		m_currentCallRecordsamplingRate = 8000;
		m_currentCallPlaysamplingRate = 8000;
		m_currentCallMinRecordBufferSize = 24 * MAX_VOC_FRAME_DATA_SIZE;
		m_currentCallMinPlayBufferSize = 24 * MAX_VOC_FRAME_DATA_SIZE;

		QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;
		switch (vocoderType) {
		case 1:
		case 4:
			m_currentCallRecordPlayAudioFormat = 102;
			break;
		case 2:
		case 5:
			m_currentCallRecordPlayAudioFormat = 103;
			break;
		case 3:
			m_currentCallRecordPlayAudioFormat = 100;
			break;
		case 6:
			m_currentCallRecordPlayAudioFormat = 104;
			m_currentCallRecordsamplingRate = 16000;
			m_currentCallPlaysamplingRate = 16000;
			m_currentCallMinRecordBufferSize = 48 * MAX_VOC_FRAME_DATA_SIZE;
			m_currentCallMinPlayBufferSize = 48 * MAX_VOC_FRAME_DATA_SIZE;
			break;
		case 7:
			m_currentCallRecordPlayAudioFormat = 101;
			m_currentCallRecordsamplingRate = 16000;
			m_currentCallPlaysamplingRate = 16000;
			m_currentCallMinRecordBufferSize = 48 * MAX_VOC_FRAME_DATA_SIZE;
			m_currentCallMinPlayBufferSize = 48 * MAX_VOC_FRAME_DATA_SIZE;
			break;
		default:
			Log.e(TAG, "UNKNOWN Vocoder type");
			eRetVal = QCIErrorType.QCI_FAILED;
		}// vocoderselection

		if (QCIErrorType.QCI_SUCCESS == eRetVal) {
			switch (vocoderType) {
			case 1:
			case 2:
				m_currentCallAudioMgrVoipRateValue = 3;
				break;
			case 3:
				m_currentCallAudioMgrVoipRateValue = 4750;
				break;
			case 4:
			case 5:
			case 6:
				m_currentCallAudioMgrVoipRateValue = 4;
				break;
			case 7:
				m_currentCallAudioMgrVoipRateValue = 12650;
				break;
			default:
				Log.e(TAG, "UNKNOWN Vocoder rate -- or NOT Evrc/4GV");
				eRetVal = QCIErrorType.QCI_FAILED;
			}

			if (QCIErrorType.QCI_SUCCESS != eRetVal) {
			}
		}// vocoderselection
		Log.v(TAG, "Selected config " + m_currentCallAudioMgrVoipRateValue
				+ " " + m_currentCallRecordPlayAudioFormat);

		return eRetVal;
	}

	/**
	 * nData is not used and the result is always success. It does nothing when there is no track.
	 * The track is torn down here; the record is stopped and released later on the record thread
	 * once it sees NOT_RECORDING.
	 */
	public int DeActivateAudioPath(int nData) {
		Log.v(TAG, "DeActivateAudioPath() is called");

		if ((null == m_currentCallAudioTrack) || (false == m_bInitialized)) {
			Log.e(TAG, "Audio Track is null or not initialized - bail out");
		} else {
			// release the wake lock taken in ActivateAudioPath
			m_WakeLock.release();
			DeInitPlay();
			// Read by the record loop after its current read() returns, so record teardown lags
			// this call by up to one frame read.
			m_eRecordingState = RecordingState.NOT_RECORDING;
		}
		return QCIErrorType.QCI_SUCCESS.ordinal();
	}

	/**
	 * stop() is called only once playout has been started, release() always, and the saved audio
	 * mode is restored even when no track existed.
	 */
	private QCIErrorType DeInitPlay() {
		Log.v(TAG, "DeInitPlay");

		if (null != m_currentCallAudioTrack) {
			if (m_ePlayingState != PlayingState.NOT_PLAYING) {
				Log.v(TAG, "Stopping playback");
				m_currentCallAudioTrack.stop();
			}
			Log.v(TAG, "Not using default objects, so release them");
			m_currentCallAudioTrack.release();
			m_currentCallAudioTrack = null;
		} else {
			Log.e(TAG, "Audio Track is null bail out");
		}

		m_ePlayingState = PlayingState.NOT_PLAYING;
		if (null != m_AudioManager) {
			m_AudioManager.setMode(m_PreviousAudioMode);
			m_PreviousAudioMode = 0;
		}

		return QCIErrorType.QCI_SUCCESS;
	}

	/**
	 * Called on the record thread with its own snapshot; stop precedes release.
	 */
	private QCIErrorType DeinitRecord(AudioRecord record) {
		Log.v(TAG, "DeinitRecord");

		if (null != record) {
			Log.v(TAG, "Starting recordStop");
			record.stop();

			Log.v(TAG,
					"Not using default configuration,so release them");
			record.release();
			// A newer call's record, created meanwhile, stays in place.
			if (m_currentCallAudioRecord == record) {
				m_currentCallAudioRecord = null;
			}
			Log.v(TAG, "Deinit record completed");
		} else {
			Log.e(TAG, "Audio Record is null bail out");
		}
		return QCIErrorType.QCI_SUCCESS;
	}

	/**
	 * Receives the record thread's reused buffer; the same array is overwritten by the next read
	 * once this call returns.
	 */
	public native void FrameAcquiredCB(byte[] data, int bytesRead,
		long alsaAdptrNativeInst);

	public native void FramesUnderrunCB(int underrunType,
		long alsaAdptrNativeInst);

	/**
	 * One loop pass per activation: wait for the start flag, take the current record, read
	 * frame-sized chunks until the state or the record changes, release that record, then wait
	 * again.
	 */
	private class RecordThread extends Thread {
		private QCIErrorType eRetVal = QCIErrorType.QCI_SUCCESS;

		@Override
		public void run() {
			Log.v(TAG, "Starting record thread");
			setPriority(RECORD_THREAD_PRIORITY);
			Log.v(TAG, "Record Thread priority =" + getPriority());

			while (true) {
				// wait for start request from calling thread to avoid any
				// contention
				// on native resources during call
				try {
					Log
							.d(TAG,
									"Record thread created, going to wait till info is available to create record object");
					synchronized (this) {
						// Sleeps until ActivateAudioPath sets m_bStartRecording and calls notify on
						// this same thread object after startRecording, so both sides must keep
						// synchronizing on m_RecordThread.
						while (!m_bStartRecording) {
							this.wait();
						}
						m_bStartRecording = false;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The record of the call that asked to start; a later call brings its own.
				AudioRecord record = m_currentCallAudioRecord;

				// If StartOperation(ACQUIRE) ran before this thread woke, the state is already
				// RECORDING_NOTIFY and is kept.
				if (m_eRecordingState == RecordingState.NOT_RECORDING) {
					m_eRecordingState = RecordingState.RECORDING;
				}

				Log.d(TAG, "Going to start recording");

				int nBytesRead = 0;
				int nMaxReadSize = 0;
				// Chunk size follows the record rate: 320 bytes at 8 kHz, 640 at 16 kHz, each 20
				// ms.
				if (m_currentCallRecordsamplingRate == 8000) {
					nMaxReadSize = MAX_VOC_FRAME_DATA_SIZE;
				} else {
					nMaxReadSize = MAX_WB_VOC_FRAME_DATA_SIZE;
				}
				byte[] readBuffer = new byte[nMaxReadSize];

				// RECORDING keeps draining the AudioRecord but discards the frames; only
				// RECORDING_NOTIFY hands them to native. StopOperation(ACQUIRE) drops back to
				// RECORDING without stopping capture, and only NOT_RECORDING, set by
				// DeActivateAudioPath, or a newer call's record ends this loop.
				while ((m_eRecordingState == RecordingState.RECORDING
						|| m_eRecordingState == RecordingState.RECORDING_NOTIFY)
						&& record == m_currentCallAudioRecord) {
					// Acquire frames from the record manager
					nBytesRead =
							record.read(readBuffer, 0,
									nMaxReadSize);

					// read() returns a negative AudioRecord error code on failure; it is logged
					// and the loop reads again while the state allows.
					if (nBytesRead <= 0) {
						Log.e(TAG, "Error in reading media" + nBytesRead);
					} else {
						if (m_eRecordingState == RecordingState.RECORDING_NOTIFY) {
							// notify the higher layer
							FrameAcquiredCB(readBuffer, nBytesRead,
									m_alsaAdptrNativeInst);
						}
					}
				}
				// Recording has been stopped; release the record objects
				Log
						.d(TAG,
								"Call ended, deinit record and wait for  next call");
				eRetVal = DeinitRecord(record);
				if (eRetVal != QCIErrorType.QCI_SUCCESS) {
					Log.e(TAG, "InitRecord Failed");
				}
			}
		}
	}
}
