/*
 * Dagger Factory for QRCodeDialogViewModel. Its one ImageRepository Provider is asked again on
 * every get(), which builds a new view model each time through newInstance. create wraps a
 * provider for use in the graph.
 */
package com.prilavia.metapass.home;

import com.prilavia.metapass.data.source.ImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QRCodeDialogViewModel_Factory implements Factory<QRCodeDialogViewModel> {
  private final Provider<ImageRepository> imageRepositoryProvider;

  public QRCodeDialogViewModel_Factory(Provider<ImageRepository> imageRepositoryProvider) {
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public QRCodeDialogViewModel get() {
    // A new view model comes back on each call; whether the repository is shared depends on the
    // provider's scope.
    return newInstance(imageRepositoryProvider.get());
  }

  public static QRCodeDialogViewModel_Factory create(
      Provider<ImageRepository> imageRepositoryProvider) {
    return new QRCodeDialogViewModel_Factory(imageRepositoryProvider);
  }

  public static QRCodeDialogViewModel newInstance(ImageRepository imageRepository) {
    return new QRCodeDialogViewModel(imageRepository);
  }
}
