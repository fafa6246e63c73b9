/*
 * Builds a new LoginEmailViewModel on each get call, taking its UserRepository from the injected
 * provider every time.
 */
package app.login;

import app.cropping.UserRepository;

import javax.inject.Provider;

public final class UserManagerFactory implements Provider {
	public final Provider<UserRepository> provider;
	
		public UserManagerFactory(Provider<UserRepository> provider) {
				this.provider = provider;
		}
		
		@Override
		public Object get() {
			UserRepository userRepository = provider.get();
			return new LoginEmailViewModel(userRepository);
		}
}
