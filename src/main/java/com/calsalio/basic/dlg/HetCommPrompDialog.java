/*
 * A prompt dialog assembled by its nested Builder. The Builder collects a title, a message or a
 * custom content view, and up to two button labels with their listeners, taking each from a string
 * or a resource id. create() then inflates one shared layout, hides the title row, buttons and
 * divider whose text is empty, wires the buttons to call the listeners with the dialog and the
 * matching button constant, and sizes the window to wrap its content, centred. Each create call
 * builds a new dialog from the Builder's current fields.
 */
package com.calsalio.basic.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalio.basic.net.R;

public class HetCommPrompDialog extends Dialog {
    
    public HetCommPrompDialog(Context context){
        super(context);
    }
    
    public HetCommPrompDialog(Context context, int theme){
        super(context, theme);
    }
    
    /**
     * Every setter returns the Builder so calls can be chained; nothing is inflated until create
     * runs, so the order of the setters does not matter.
     */
    public static class Builder{
        private Context context;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;
        private View contentView;
        private String title;
        
        public Builder(Context context){
            this.context = context;
        }
        
        public Builder setMessage(String message){
            this.message = message;
            return this;
        }
        
        public Builder setMessage(int message){
            // getText returns a CharSequence, and the cast needs the resource to resolve to a
            // plain String; the same holds for the other resource-id setters.
            this.message = (String)context.getText(message);
            return this;
        }
        
        public Builder setTitle(int title){
            this.title =(String)context.getText(title);
            return this;
        }
        
        public Builder setTitle(String title){
            this.title = title;
            return this;
        }
        
        public Builder setContentView(View v){
            this.contentView = v;
            return this;
        }
        
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener){
            this.positiveButtonText = (String)context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }
        
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener){
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener){
            this.negativeButtonText = (String)context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }
        
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener){
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        
        public HetCommPrompDialog create(){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The dialog is final so that the button click handlers below can pass it to the
            // listeners.
            final HetCommPrompDialog dialog = new HetCommPrompDialog(context , R.style.common_promp_dialog_style);
            View layout =inflater.inflate(R.layout.common_layout_dialog, null);
            dialog.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            LinearLayout ll_title = (LinearLayout) layout.findViewById(R.id.ll_comm_dialog_title);
            TextView tv = (TextView)layout.findViewById(R.id.tv_comm_dialog_title);
            // A null or empty title hides the whole title row, not only the text.
            if (TextUtils.isEmpty(title)) {
                ll_title.setVisibility(View.GONE);
            }else{
                ll_title.setVisibility(View.VISIBLE);
                tv.setText(title);
            }
            if (!TextUtils.isEmpty(positiveButtonText)) {
                Button btn_positive = (Button) layout.findViewById(R.id.btn_comm_dialog_positive);
                btn_positive.setText(positiveButtonText);
                // With a label but no listener, the button is shown but no click handler is set
                // here; the listeners are not followed by any dismiss call, so closing the dialog
                // is left to them.
                if (positiveButtonClickListener != null)
                    ((Button) layout.findViewById(R.id.btn_comm_dialog_positive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener receives the dialog itself and BUTTON_POSITIVE,
                                    // matching the DialogInterface convention.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
            }else{
                layout.findViewById(R.id.btn_comm_dialog_positive).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(negativeButtonText)) {
                ((Button) layout.findViewById(R.id.btn_comm_dialog_negative))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null)
                    ((Button) layout.findViewById(R.id.btn_comm_dialog_negative))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
            }else{
                layout.findViewById(R.id.btn_comm_dialog_negative).setVisibility(View.GONE);

            }
            
            // The divider is kept only when both buttons are shown; with one button or none it is
            // hidden.
            if(TextUtils.isEmpty(positiveButtonText)||TextUtils.isEmpty(negativeButtonText)){
                layout.findViewById(R.id.btn_divider).setVisibility(View.GONE);
            }
            
            
            // A non-empty message takes precedence, and the content view is used only when the
            // message is empty; if both are empty the message view keeps whatever the layout gives
            // it.
            if (!TextUtils.isEmpty(message)) {
                ((TextView) layout.findViewById(R.id.tv_comm_dialog_message)).setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.ll_content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.ll_content))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            Window dialogWindow = dialog.getWindow();
            // The window attributes are overwritten after the content is set, so the dialog wraps
            // its content in both directions and is centred on screen.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = LayoutParams.WRAP_CONTENT; // 宽度
            lp.height = LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
            return dialog;
        }
    }
}
