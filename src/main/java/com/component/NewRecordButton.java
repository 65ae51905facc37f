/*
 * A press-and-hold voice recording button. A press starts the injected Mp3Recorder, a timer thread
 * and a dialog. Sliding the finger up cancels the take. Releasing stops the recorder and either
 * discards the file or hands its path to the listener. The fields state, recording and cancelled
 * carry one gesture across separate touch events, and lastReleaseTime makes a press that comes
 * within 300 ms of the previous release start nothing. setAudioRecord must be called first,
 * otherwise a press only shows the dialog.
 */
package com.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.R;

import java.io.File;

public class NewRecordButton extends Button {
    /**
     * Kept so the dialog and the toast can be built long after construction.
     */
    private Context context;

    private Dialog recordDialog;
    private ImageView dialogImage;
    private TextView dialogText;
    /**
     * 0未按下 1正在录音
     */
    int state = 0;
    /**
     * Set only when a press really started the recorder, so the move and release handling touch
     * the recorder only in that case.
     */
    private boolean recording = false;// 是否点击了录制按钮
    /**
     * This class only sets this value at its declaration; like state, voiceValue and cancelled it
     * is package-visible. On release it is compared with 1 to decide whether a take is too short.
     */
    float recordDuration = 0.20000f;// 显示录音时间
    double voiceValue = 0.0; // 录制分贝大小
    boolean cancelled = false; // 是否取消录制
    /**
     * Null until setAudioRecord is called.
     */
    com.buihha.audiorecorder.Mp3Recorder audioRecorder;//录音设备
    private OnPickerEventListener recordListener;

    public NewRecordButton(Context context) {
        super(context);
        init(context);
    }

    public NewRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;

        this.setText("按住 说话");
    }

    /**
     * 录音时调用的计时线程
     */
    private Runnable recordRunnable = new RecordTimerRunnable(this);
    /**
     * Replaced on every started take and interrupted on release.
     */
    private Thread recordThread;
    private float startY;

    /**
     * Field initialisers like this one and recordRunnable run before init, so they already hold
     * this button when any constructor body runs.
     */
    Handler handler = new RecordButtonHandler(this);
    /**
     * Starts at 0, so the gap before the first press is huge and that press always counts.
     */
    private long lastReleaseTime = 0;
    private long pressTime = 0;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                long duration = pressTime - lastReleaseTime;
                Log.e("RecordButton", duration + "");
                // Example: release at t and press again at t+200 gives 200, which is not above
                // 300, so the else branch runs. A press at t+400 starts a take.
                if (duration > 300) {//发起点击录音
                    // state 1 means a take is running, so a repeated down event does not restart
                    // the recorder.
                    if (state != 1) { //防止不停点击录音开始录音
                        showRecordDialog(0);
                        startY = event.getY();
                        // Without a recorder the dialog still appears but nothing is recorded and
                        // recording stays false.
                        if (audioRecorder != null) {
                            state = 1;
                            audioRecorder.startRecording();
                            Log.d("开始录音", "开始录音");
                            recording = true;
                            startRecordThread();
                        }
                        this.setBackgroundResource(R.drawable.button_def);

                    }
                    // Called for every accepted press, even when no recorder is set.
                    if(recordListener != null){
                        recordListener.onReset();
                    }
                } else {
                    // A too-quick press only marks state and background. recording stays false, so
                    // its release just resets state and the release time.
                    state = 1;
                    this.setBackgroundResource(R.drawable.button_def);
                }
                break;

            // 向上滑动取消录音
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                Log.d("downY", "" + startY);
                Log.d("moveY", "" + moveY);
                // Example: startY 400 and moveY 340 give 60, which is more than 50, so the take is
                // cancelled. showRecordDialog(1) deletes the file while the recorder keeps
                // running, and the dialog is then dismissed at once.
                if (recording && startY - moveY > 50) {
                    state = 0;
                    cancelled = true;
                    showRecordDialog(1);
                    if (recordDialog.isShowing()) {
                        recordDialog.dismiss();
                    }
                }
                // Coming back to within 20 px of the start clears the cancel and shows the normal
                // dialog again. This check does not look at recording. Between 20 and 50 px, the
                // earlier choice stays.
                if (startY - moveY < 20) {
                    cancelled = false;
                    showRecordDialog(0);
                }

                break;

            // 松开手指结束录音
            case MotionEvent.ACTION_CANCEL:
            // A cancel is handled like a release, so a gesture taken over by a parent view still
            // stops the recorder.
            case MotionEvent.ACTION_UP:
                state = 0;
                lastReleaseTime = System.currentTimeMillis();

                if (recordDialog.isShowing()) {
                    recordDialog.dismiss();
                }
                if (recording) {
                    Log.d("停止录音", "停止录音");
                    audioRecorder.stopRecording();
                    // Signals the timer thread through interrupt; its reaction is up to
                    // RecordTimerRunnable.
                    recordThread.interrupt();
                    voiceValue = 0.0;
                    // Checking cancelled first means a cancelled short take is discarded without
                    // the too-short toast.
                    if (cancelled) {
                        audioRecorder.discardRecording();
                    } else if (recordDuration < 1) {
                        onRecordTooShort("时间太短  录音失败");
                        audioRecorder.discardRecording();
                    }else {
                        if(recordListener != null){
                            // The listener hears only about a file that exists on disk.
                            if(new File(audioRecorder.getFilePath()).exists()){
                                recordListener.onInput(audioRecorder.getFilePath());
                            }
                        }
                    }
                    // Reset so the next gesture starts clean.
                    cancelled = false;
                    recording = false;

                    this.setText("按住 说话");
                    this.setBackgroundResource(R.drawable.regist_background);
                }
                Log.e("RecordButton", recordDuration + "");
                break;
        }

        // Passing the event on keeps the Button's own pressed state and click handling.
        return super.onTouchEvent(event);
    }

    /**
     * Needs audioRecorder to be set, because getFilePath is called on it directly.
     */
    private void deleteRecordFile() {
        String fileName = this.audioRecorder.getFilePath();
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 录音时显示Dialog
     *
     * @param type 1为取消状态，其他为正常录音状态
     */
    private void showRecordDialog(int type) {
        Log.d("TAG_voice", type + "");
        // The dialog and its two views are built once and then reused by every later call.
        if (recordDialog == null) {
            recordDialog = new Dialog(context, R.style.act_dialog);
            recordDialog.setContentView(R.layout.dialog_record);
            dialogImage = (ImageView) recordDialog.findViewById(R.id.record_dialog_img);
            dialogText = (TextView) recordDialog.findViewById(R.id.record_dialog_txt);
        }
        switch (type) {
            case 1:
                dialogImage.setImageResource(R.drawable.cancel_record);
                dialogText.setText("松开手指可取消录音");
                setText("松开手指 取消录音");
                // In the cancel state, the recorded file is deleted right away rather than on
                // release.
                deleteRecordFile();
                break;
            // The normal state leaves the image as it is, so a cancel image stays until
            // updateVoiceImage or the next cancel changes it.
            default:
                dialogText.setText("向上滑动可取消录音");
                setText("松开手指 完成录音");
                break;
        }
        dialogText.setTextSize(14);
        recordDialog.show();
    }

    /**
     * 录音时间太短时Toast显示
     *
     * @param msg
     */
    private void onRecordTooShort(String msg) {
        //显示录音时长太短
        Toast.makeText(context, "录音太短，请重新录制", Toast.LENGTH_SHORT).show();
        //删除生成的文件
        deleteRecordFile();
    }

    /**
     * 启动录音计时线程
     */
    private void startRecordThread() {
        // A new Thread is needed for every take because a Thread can be started only once; the
        // same runnable is reused.
        recordThread = new Thread(recordRunnable);
        recordThread.start();
    }

    /**
     * 根据音量大小更新图片
     */
    final void updateVoiceImage() {
        // Not called within this class. Example: voiceValue 34.05 falls in [34.0, 34.1) and shows
        // record_animate_04. Anything below 30 shows 01, and 34.5 or above shows 09.
        if (voiceValue < 30.0) {

            dialogImage.setImageResource(R.drawable.record_animate_01);
            Log.e("voiceValue", "record_animate_01");
        } else if (voiceValue >= 30.0 && voiceValue < 33.8) {
            dialogImage.setImageResource(R.drawable.record_animate_02);
            Log.e("voiceValue", "record_animate_02");
        } else if (voiceValue >= 33.8 && voiceValue < 34.0) {
            dialogImage.setImageResource(R.drawable.record_animate_03);
            Log.e("voiceValue", "record_animate_03");
        } else if (voiceValue >= 34.0 && voiceValue < 34.1) {
            dialogImage.setImageResource(R.drawable.record_animate_04);
            Log.e("voiceValue", "record_animate_04");
        } else if (voiceValue >= 34.1 && voiceValue < 34.2) {
            dialogImage.setImageResource(R.drawable.record_animate_05);
            Log.e("voiceValue", "record_animate_05");
        } else if (voiceValue >= 34.2 && voiceValue < 34.3) {
            dialogImage.setImageResource(R.drawable.record_animate_06);
            Log.e("voiceValue", "record_animate_06");
        } else if (voiceValue >= 34.3 && voiceValue < 34.4) {
            dialogImage.setImageResource(R.drawable.record_animate_07);
            Log.e("voiceValue", "record_animate_07");
        } else if (voiceValue >= 34.4 && voiceValue < 34.5) {
            dialogImage.setImageResource(R.drawable.record_animate_08);
            Log.e("voiceValue", "record_animate_08");
        } else if (voiceValue >= 34.5) {
            dialogImage.setImageResource(R.drawable.record_animate_09);
            Log.e("voiceValue", "record_animate_09");
        }
    }

    /**
     * Must be called before the first press, or presses never record.
     */
    public void setAudioRecord(com.buihha.audiorecorder.Mp3Recorder audioRecord) {
        this.audioRecorder = audioRecord;
    }


    /**
     * The listener gets onReset on each accepted press and onInput with the file path after a
     * successful release.
     */
    public void setRecordListener(OnPickerEventListener recordListener) {
        this.recordListener = recordListener;
    }



}
