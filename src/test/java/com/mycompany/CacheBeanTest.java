/*
 * Checks that an embedded EJB container deploys CacheBean together with an injected Infinispan
 * cache manager whose caches "cache1" and "cache2" are already started, unbounded, transactional
 * and tied to the container's transaction manager. It also checks that closing the container
 * terminates those caches.
 */
package com.mycompany;

import static org.junit.Assert.*;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.embeddable.EJBContainer;
import javax.inject.Inject;
import javax.transaction.TransactionManager;

import org.infinispan.Cache;
import org.infinispan.configuration.cache.Configuration;
import org.infinispan.eviction.EvictionStrategy;
import org.infinispan.manager.EmbeddedCacheManager;
import org.junit.Test;

public class CacheBeanTest
{
   @EJB
   private CacheBean cacheBean;

   @Inject
   private EmbeddedCacheManager manager;

   @Resource
   private TransactionManager transactionManager;

   @Test
   public void deploysBeanWithSharedStartedCaches() throws Exception
   {
      EJBContainer container = EJBContainer.createEJBContainer();
      Cache<String, String> cache = null;
      try
      {
         // Binding "inject" makes the container fill this instance's annotated fields, which are
         // null until then.
         container.getContext().bind("inject", this);
         assertNotNull(cacheBean);
         for (String name : new String[] { "cache1", "cache2" })
         {
            assertTrue(manager.isRunning(name));
            cache = manager.getCache(name);
            cache.put("a", "1");
            assertEquals("1", cache.get("a"));
            Configuration config = cache.getCacheConfiguration();
            assertEquals(EvictionStrategy.NONE, config.eviction().strategy());
            // In Infinispan, -1 means no lifespan or idle limit.
            assertEquals(-1L, config.expiration().lifespan());
            assertEquals(-1L, config.expiration().maxIdle());
            assertTrue(config.transaction().transactionMode().isTransactional());
            assertSame(transactionManager, cache.getAdvancedCache().getTransactionManager());
         }
      }
      finally
      {
         container.close();
      }
      // This runs after close(), so it checks the last cache from the loop, "cache2".
      assertTrue(cache.getStatus().isTerminated());
   }
}
