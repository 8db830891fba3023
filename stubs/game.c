/* Stand-in for the native game `game` (cocos2d-x and the game, not rebuilt): the two callbacks the
 * activity calls when an ad shows and closes; the game itself would pause and resume here. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_evlenia_games_glassbalance_GlassBalance_interstitialHasClosed(JNIEnv *env, jobject activity)
{
}

JNIEXPORT void JNICALL Java_com_evlenia_games_glassbalance_GlassBalance_interstitialHasShowed(JNIEnv *env, jobject activity)
{
}
