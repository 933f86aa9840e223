/*
 * raw_event: 把 "getevent -t" 的每一行翻译成一行动作文本，由 ScriptTranslate.createCoordinateScript 解析：
 * TOUCH x y, LONG x y, FLING x1 y1 x2 y2, DRAG x1 y1 x2 y2, WAIT seconds, TYPING code；其他行返回 ""。
 * 状态在调用之间保留。
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#define EV_KEY 0x01
#define EV_ABS 0x03
#define BTN_TOUCH 0x14a
#define ABS_MT_POSITION_X 0x35
#define ABS_MT_POSITION_Y 0x36
#define ABS_MT_TRACKING_ID 0x39
#define FINGER_UP 0xffffffffu

static double down_time, up_time = -1;     /* 手指按下、上次抬起的时间 */
static int x, y, start_x, start_y;         /* 当前位置和起点 */
static int need_start_x, need_start_y;     /* 按下后还没有收到起点 */

static void translate(const char *line, char *out, size_t size)
{
	double t;
	unsigned int type, code, value;

	out[0] = '\0';
	/* "[   1234.567890] /dev/input/event1: 0003 0035 0000021c" */
	if (sscanf(line, " [%lf ] %*[^:]: %x %x %x", &t, &type, &code, &value) != 4)
		return;
	if (type == EV_KEY && code != BTN_TOUCH && value == 1) {
		snprintf(out, size, "TYPING %u", code);
	} else if (type == EV_ABS && code == ABS_MT_POSITION_X) {
		x = (int) value;
		if (need_start_x) {
			start_x = x;
			need_start_x = 0;
		}
	} else if (type == EV_ABS && code == ABS_MT_POSITION_Y) {
		y = (int) value;
		if (need_start_y) {
			start_y = y;
			need_start_y = 0;
		}
	} else if (type == EV_ABS && code == ABS_MT_TRACKING_ID && value != FINGER_UP) {
		down_time = t;
		need_start_x = need_start_y = 1;
		if (up_time >= 0 && t - up_time >= 1.0)
			snprintf(out, size, "WAIT %g", t - up_time);
	} else if (type == EV_ABS && code == ABS_MT_TRACKING_ID) {
		double held = t - down_time;

		up_time = t;
		if (abs(x - start_x) <= 20 && abs(y - start_y) <= 20)
			snprintf(out, size, "%s %d %d", held >= 0.5 ? "LONG" : "TOUCH", start_x, start_y);
		else
			snprintf(out, size, "%s %d %d %d %d", held < 0.3 ? "FLING" : "DRAG", start_x, start_y, x, y);
	}
}

JNIEXPORT jstring JNICALL Java_com_android_uiautomator_UiAutomatorViewer_translateRawEvents(JNIEnv *env,
		jobject viewer, jstring rawEvent)
{
	char out[128];
	const char *line = (*env)->GetStringUTFChars(env, rawEvent, NULL);

	translate(line, out, sizeof(out));
	(*env)->ReleaseStringUTFChars(env, rawEvent, line);
	return (*env)->NewStringUTF(env, out);
}
