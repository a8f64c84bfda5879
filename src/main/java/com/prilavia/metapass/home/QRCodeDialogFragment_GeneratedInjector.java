/*
 * Declares the single method a Hilt component uses to inject a QRCodeDialogFragment.
 */
package com.prilavia.metapass.home;

public interface QRCodeDialogFragment_GeneratedInjector {
  void injectQRCodeDialogFragment(QRCodeDialogFragment qRCodeDialogFragment);
}
