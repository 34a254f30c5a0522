/*
 * Static detail screen: it sets the header title and finishes when the back area in the header is
 * tapped, and it loads no data.
 */
package com.branetor.BraneTor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.branetor.BraneTor.R;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ((TextView) findViewById(R.id.topTextView)).setText("商品详情");
        // finish returns to the screen that started this one.
        findViewById(R.id.topLeftImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
