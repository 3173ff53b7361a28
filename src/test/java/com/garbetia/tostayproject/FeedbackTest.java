package com.garbetia.tostayproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garbetia.tostayproject.view.mine.FeedbackActivity;

import org.junit.Test;

public class FeedbackTest extends AppTest {

    /** A filled form is submitted: after 1 s success is shown and the screen finishes. */
    @Test
    public void feedbackIsSubmitted() {
        FeedbackActivity fb = launch(FeedbackActivity.class, null);
        type(fb, R.id.ed_iphone, "13900000041");
        type(fb, R.id.ed_msg, "很好用");
        click(fb.findViewById(R.id.tv_right));
        // Both the toast and the finish wait one second, so the clock must pass it before either
        // is checked.
        idle(1000);
        assertEquals("反馈成功", toast());
        assertTrue(fb.isFinishing());
    }

    /** Empty phone, wrong length and empty message are refused in order, without submitting. */
    @Test
    public void inputIsCheckedInOrder() {
        FeedbackActivity fb = launch(FeedbackActivity.class, null);
        click(fb.findViewById(R.id.tv_right));
        assertEquals("请输入手机号", toast());
        // Twelve digits is one more than the length check allows.
        type(fb, R.id.ed_iphone, "139000000412");
        click(fb.findViewById(R.id.tv_right));
        assertEquals("请输入正确的手机号", toast());
        type(fb, R.id.ed_iphone, "13900000041");
        click(fb.findViewById(R.id.tv_right));
        assertEquals("请输入反馈内容", toast());
        // This waits out the submit delay to show that nothing was queued.
        idle(1000);
        assertFalse(fb.isFinishing());
    }
}
