/*
 * Builds SplashViewModel instances for Dagger. get() asks the ImageRepository provider for a
 * repository on each call and passes it to newInstance, so every call creates a new view model.
 * create and newInstance are the static entry points that wiring code uses.
 */
package com.prilavia.metapass.activity;

import com.prilavia.metapass.data.source.ImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<ImageRepository> imageRepositoryProvider;

  public SplashViewModel_Factory(Provider<ImageRepository> imageRepositoryProvider) {
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // The repository is fetched when get() is called, not when the factory is constructed.
    return newInstance(imageRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<ImageRepository> imageRepositoryProvider) {
    return new SplashViewModel_Factory(imageRepositoryProvider);
  }

  public static SplashViewModel newInstance(ImageRepository imageRepository) {
    return new SplashViewModel(imageRepository);
  }
}
