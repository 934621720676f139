/*
 * Carries no message or cause; only its type sets it apart.
 */
package app.valvovel.android.utils

class QRDecryptException() : Exception()
