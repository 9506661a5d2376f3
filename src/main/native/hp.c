/* The native half of us.ixtaro.osx.LogOut: each logPrint is one entry of the log on standard error. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT void JNICALL Java_us_ixtaro_osx_LogOut_logPrint__Ljava_lang_String_2(JNIEnv *env, jclass cls, jstring s)
{
	if (s == NULL) {
		fputs("null\n", stderr);
		return;
	}
	const char *text = (*env)->GetStringUTFChars(env, s, NULL);
	size_t length = strlen(text);
	fprintf(stderr, length && text[length - 1] == '\n' ? "%s" : "%s\n", text);
	(*env)->ReleaseStringUTFChars(env, s, text);
}

/* Logs the value as String.valueOf with the given signature writes it. */
static void logValue(JNIEnv *env, const char *signature, ...)
{
	va_list value;
	va_start(value, signature);
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf", signature);
	jstring text = (*env)->CallStaticObjectMethodV(env, string, valueOf, value);
	va_end(value);
	Java_us_ixtaro_osx_LogOut_logPrint__Ljava_lang_String_2(env, string, text);
}

/* Each of the other logPrint overloads logs its value as text. */
#define LOG_VALUE(code, type) \
	JNIEXPORT void JNICALL Java_us_ixtaro_osx_LogOut_logPrint__##code(JNIEnv *env, jclass cls, type value) \
	{ \
		logValue(env, "(" #code ")Ljava/lang/String;", value); \
	}

LOG_VALUE(Z, jboolean)
LOG_VALUE(C, jchar)
LOG_VALUE(I, jint)
LOG_VALUE(J, jlong)
LOG_VALUE(F, jfloat)
LOG_VALUE(D, jdouble)
