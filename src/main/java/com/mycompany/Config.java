/*
 * Produces one application-scoped embedded cache manager for CDI injection and stops it when the
 * container disposes of it.
 */
package com.mycompany;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Disposes;
import javax.enterprise.inject.Produces;

import org.infinispan.configuration.cache.Configuration;
import org.infinispan.configuration.cache.ConfigurationBuilder;
import org.infinispan.eviction.EvictionStrategy;
import org.infinispan.manager.DefaultCacheManager;
import org.infinispan.manager.EmbeddedCacheManager;
import org.infinispan.transaction.lookup.GenericTransactionManagerLookup;

public class Config
{
   @Produces
   @ApplicationScoped
   public EmbeddedCacheManager defaultEmbeddedCacheManager()
   {
      ConfigurationBuilder builder = new ConfigurationBuilder();
      // Entries are never evicted or expired: no eviction strategy, an effectively unbounded entry
      // count, and a lifespan and max idle of -1.
      builder.
       eviction()
         .strategy(EvictionStrategy.NONE)
         .maxEntries(Integer.MAX_VALUE)
      .transaction()
         .transactionManagerLookup(new GenericTransactionManagerLookup())
      .expiration()
         .lifespan(-1L).maxIdle(-1L);
      
      Configuration config = builder.build();
      DefaultCacheManager cacheManager = new DefaultCacheManager(config);
      // Starts the two named caches eagerly; both use the default configuration built above.
      cacheManager.startCaches("cache1", "cache2");
      
      return cacheManager;
   }

   public void stop(@Disposes EmbeddedCacheManager manager)
   {
      // Runs when the application scope ends, shutting down the manager and its caches.
      manager.stop();
   }
}
