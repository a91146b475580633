/*
 * Screen where the user types a note for an order and returns it to the caller. onCreate inflates
 * the layout and binds the views. It then wires the back button, the right-hand confirm text and a
 * watcher that updates a character counter as the note changes.
 */
package com.selvotra.sharelife.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.utils.T;

/**
 * 订单备注
 */

public class FoodSureOrderNoteActivity extends BaseActivity{

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.EditText_note)
    EditText EditTextNote;
    @Bind(R.id.TextView_num)
    TextView TextViewNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_sure_order_note);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; every bound field is null before this call.
        ButterKnife.bind(this);

        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without calling setResult, so the caller receives the cancelled result
                // and no note.
                finish();
            }
        });
        titleTv.setText("订单备注");
        TextViewRightTextView.setVisibility(View.VISIBLE);
        TextViewRightTextView.setText("完成");
        TextViewRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of whitespace counts as empty and is refused. Otherwise the note
                // is returned untrimmed under "note" with result code 1, which the caller must
                // match.
                if(EditTextNote.getText().toString().trim().length()>0){
                    Intent intent = new Intent();
                    intent.putExtra("note",EditTextNote.getText().toString());
                    setResult(1, intent);
                    finish();
                }else{
                    T.showShort(FoodSureOrderNoteActivity.this,"请输入备注");
                }
            }
        });

        EditTextNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Once any non-space character exists, the counter shows the full untrimmed
                // length, so "  ab" shows 4/30. Input made only of spaces shows 0.
                if(EditTextNote.getText().toString().trim().length()>0){
                    TextViewNum.setText(String.valueOf(EditTextNote.getText().toString().length())+"/30字");
                }else{
                    TextViewNum.setText("0/30字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }
}
