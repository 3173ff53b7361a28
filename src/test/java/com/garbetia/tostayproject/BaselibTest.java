/*
 * Checks two baselib pieces under Robolectric with native graphics. The captcha dialog is fed a
 * real PNG as base64 and has to show it, report image taps and hand back the typed code. The list
 * item holder has to report the position and view of the row that was tapped.
 */
package com.garbetia.tostayproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.baselib.adapter.MyViewHolder;
import com.dalbetra.baselib.view.CodeDialog;
import com.dalbetra.baselib.view.FourCodeView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The captcha dialog and the list item holder of com.dalbetra.baselib. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaselibTest extends AppTest {

    /** Job 16: the dialog shows the base64 image and hands back the typed code; cancel and confirm clear it. */
    @Test
    public void captchaDialog() {
        // The PNG is made at run time and is 8 by 4, so the width check further down can tell the
        // decoded image apart from a swapped or placeholder one.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        List<String> heard = new ArrayList<>();
        // The dialog needs an activity context, so a bare Activity is launched for it.
        CodeDialog dialog = new CodeDialog(launch(Activity.class, new Intent()));
        dialog.setOnCodeDialogListener(new CodeDialog.OnCodeDialogListener() {
            @Override
            public void onSure(String code) {
                heard.add(code);
            }

            @Override
            public void onImage() {
                heard.add("image");
            }
        });
        dialog.setImageData(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        dialog.show();
        ImageView image = dialog.findViewById(R.id.iv_code);
        // A width of 8, and not the height of 4, shows that the ImageView holds the bitmap decoded
        // from the base64 string.
        assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        FourCodeView code = dialog.findViewById(R.id.et_code);

        // A partial code is typed so the test can see that cancel clears the field. Cancel must
        // also report nothing to the listener.
        code.setText("x9");
        click(dialog.findViewById(R.id.tv_cancel));
        assertEquals("", code.getEditContent());
        // The dialog is shown again after cancel, to check that it can be reused.
        dialog.show();
        // Tapping the image adds "image" before any code is confirmed. This fixes the order that
        // the list check expects.
        click(image);
        code.setText("ab12");
        click(dialog.findViewById(R.id.tv_sure));
        // Exactly these two entries, in this order, show that cancel reported nothing and that
        // confirm passed on the typed text unchanged.
        assertEquals(List.of("image", "ab12"), heard);
        // Confirm both closes the dialog and clears the field, just as cancel does.
        assertFalse(dialog.isShowing());
        assertEquals("", code.getEditContent());
    }

    /** Job 17: a tap on a row reports the row's position and view to the holder's listener. */
    @Test
    public void holderReportsTappedRow() {
        Activity activity = launch(Activity.class, new Intent());
        List<Object> heard = new ArrayList<>();
        // The list is built in code and set as the activity's content, so the layout manager lays
        // out real child views that can be tapped.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<MyViewHolder>() {
            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                MyViewHolder holder = new MyViewHolder(new TextView(activity)) { };
                // Each holder registers its listener when it is created. The listener is given the
                // adapter position and the tapped view.
                holder.onItemClickListener((position, view) -> {
                    heard.add(position);
                    heard.add(view);
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                // With three rows, the third child is at position 2, which the assertions expect.
                return 3;
            }
        });
        activity.setContentView(list);
        // Idling lets the layout pass run, so all three children exist before getChildAt(2).
        idle(100);
        View third = list.getChildAt(2);
        click(third);
        assertEquals(2, heard.get(0));
        // assertSame checks that the listener got the very view that was clicked, not just an
        // equal one.
        assertSame(third, heard.get(1));
    }
}
