package com.talsatra.core.collections;

import com.google.common.base.Equivalence;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Ordering;
import com.google.common.collect.UnmodifiableIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import static com.google.common.base.MoreObjects.firstNonNull;
import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Utility methods for working with {@link Iterable}s and related objects.
 */
public final class Iterables2 {

  private Iterables2() { }

  public static <T> boolean equal(Iterable<T> a, Iterable<T> b) {
    return Iterables2.equal(a, b, Equivalence.equals());
  }

  public static <T> boolean equal(Iterable<? extends T> a, Iterable<? extends T> b, Equivalence<T> equivalence) {
    // Pairwise equivalence compares elements in order and needs equal lengths. [1, 2] and [2, 1]
    // are not equal.
    return equivalence.pairwise().equivalent(Iterables2.<T>cast(a), Iterables2.<T>cast(b));
  }

  public static <T> int hash(Iterable<T> values) {
    return Iterables2.hash(values, Equivalence.equals());
  }

  public static <T, S extends T> int hash(Iterable<S> values, Equivalence<T> equivalence) {
    // The hash depends on element order, so it agrees with equal above.
    return equivalence.<S>pairwise().hash(values);
  }

  public static <T> Iterable<T> cast(Iterable<? extends T> value) {
    // Null is passed through here, whereas the other helpers map a null iterable to an empty one.
    if (value == null) {
      return null;
    }
    // The identity transform only widens the element type of a lazy view; no elements are copied.
    // Unlike select, a null input gives null, not an empty iterable.
    return select(value, new Function<T, T>() {
      @Override
      public T apply(T input0) {
        return input0;
      }
    });
  }

  public static <T> Iterable<T> append(Iterable<T> iterable, T newLast) {
    // A null iterable counts as empty. A null newLast is still appended as a null element.
    return Iterables.concat((iterable != null) ? iterable : ImmutableList.<T>of(), Iterables2.asIterable(newLast));
  }

  public static <T> Iterable<T> prepend(T newFirst, Iterable<T> iterable) {
    // A null iterable counts as empty. A null newFirst is still prepended as a null element.
    Iterable<T> notNullIterable = (iterable != null) ? iterable : ImmutableList.<T>of();
    return Iterables.concat(Iterables2.asIterable(newFirst), notNullIterable);
  }

  public static <T> Iterable<T> asIterable(T value) {
    List<T> iterable;

    //Immutable list does not allow null's, so use a mutable list w/ smart initial size if we have a null value
    if (value == null) {
      // The list has room for one element, and only one is ever added.
      iterable = new ArrayList<T>(1);
      iterable.add(value);
    } else {
      iterable = ImmutableList.of(value);
    }
    return iterable;
  }

  public static <A, B, R> Iterable<R> zipWith(final Iterable<A> a, final Iterable<B> b,
                                              final Function2<? super A, ? super B, ? extends R> resultSelector) {
    checkNotNull(resultSelector);
    if (a != null && b != null) {
      return new Iterable<R>() {
        @Override
        public UnmodifiableIterator<R> iterator() {
          final Iterator<A> it1 = a.iterator();
          final Iterator<B> it2 = b.iterator();

          return new UnmodifiableIterator<R>() {
            @Override
            public boolean hasNext() {
              // Iteration stops at the shorter iterable. Leftover elements of the longer one are
              // never consumed.
              return it1.hasNext() && it2.hasNext();
            }

            @Override
            public R next() {
              return resultSelector.apply(it1.next(), it2.next());
            }
          };
        }
      };
    }
    // With either side null the result is empty rather than an exception. Only a null
    // resultSelector throws.
    return ImmutableList.of();
  }

  /**
   * Zips two iterables together and applies a result selector to each pairing.
   * If the iterables are unequal in length, missing values will be passed as null.
   * Items being zipped should <b>not</b> be null since it is used as a sentinel value.
   * @param a The first iterable.
   * @param b The second iterable.
   * @param resultSelector the result selector.
   * @param <A> Type of the first iterable.
   * @param <B> Type of the second iterable.
   * @param <R> Return type of zipped item.
   * @return The zipped iterable.
   */
  public static <A, B, R> Iterable<R> zipAllWith(final Iterable<A> a, final Iterable<B> b,
                                                 final Function2<? super A, ? super B, ? extends R> resultSelector) {
    checkNotNull(resultSelector);
    if (a != null && b != null) {
      return new Iterable<R>() {
        @Override
        public UnmodifiableIterator<R> iterator() {
          final Iterator<A> it1 = a.iterator();
          final Iterator<B> it2 = b.iterator();

          return new UnmodifiableIterator<R>() {
            @Override
            public boolean hasNext() {
              // The shorter side runs out first and is then passed as null. For [1, 2, 3] with [x]
              // the pairs are (1,x), (2,null), (3,null).
              return it1.hasNext() || it2.hasNext();
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public R next() {
              A itA = null;
              B itB = null;

              if (it1.hasNext()) {
                itA = it1.next();
                // A null element would look the same as an exhausted side, so it is rejected
                // instead of passed on.
                checkNotNull(itA, "Item from a was null.  For this overload of zipAllWith, items must not be null "
                  + "because null is a sentinel value.");
              }
              if (it2.hasNext()) {
                itB = it2.next();
                checkNotNull(itB, "Item from b was null.  For this overload of zipAllWith, items must not be null "
                  + "because null is a sentinel value.");
              }

              return resultSelector.apply(itA, itB);
            }
          };
        }
      };
    }
    return ImmutableList.of();
  }

  /**
   * Zips two iterables together and applies a result selector to each pairing.
   * If the iterables are unequal in length, the missing value will be used in its place.
   * The same missing value is used for both iterables.
   * Items being zipped should <b>not</b> be null since it is used as a sentinel value.
   * @param a The first iterable.
   * @param b The second iterable.
   * @param resultSelector the result selector.
   * @param missingValue the value to use when one side of the iteration is empty.
   * @param <T> The type of both iterables.
   * @param <R> Return type of zipped item.
   * @return The zipped iterable.
   */
  public static <T, R> Iterable<R> zipAllWith(final Iterable<T> a, final Iterable<T> b,
                                                 final Function2<? super T, ? super T, ? extends R> resultSelector,
                                                 final T missingValue) {
    checkNotNull(resultSelector);
    if (a != null && b != null) {
      return new Iterable<R>() {
        @Override
        public UnmodifiableIterator<R> iterator() {
          final Iterator<T> it1 = a.iterator();
          final Iterator<T> it2 = b.iterator();

          return new UnmodifiableIterator<R>() {
            @Override
            public boolean hasNext() {
              // The missing value stands in for whichever side is exhausted. A missing value that
              // equals a real element cannot be told apart from it in the result.
              return it1.hasNext() || it2.hasNext();
            }

            @Override
            public R next() {
              T itA = missingValue;
              T itB = missingValue;

              if (it1.hasNext()) {
                itA = it1.next();
              }
              if (it2.hasNext()) {
                itB = it2.next();
              }

              return resultSelector.apply(itA, itB);
            }
          };
        }
      };
    }
    return ImmutableList.of();
  }

  /**
   * Zips two iterables together and applies a result selector to each pairing.
   * If the iterables are unequal in length, the missing value will be used in its place.
   * Missing values may be different depending on the iterator.
   * Items being zipped should <b>not</b> be null since it is used as a sentinel value.
   * @param a The first iterable.
   * @param b The second iterable.
   * @param resultSelector the result selector.
   * @param missingAValue the value to use when the first iterable is empty.
   * @param missingBValue the value to use when the second iterable is empty.
   * @param <A> The type of the first iterator.
   * @param <B> The type of the second iterator.
   * @param <R> Return type of zipped item.
   * @return The zipped iterable.
   */
  public static <A, B, R> Iterable<R> zipAllWith(final Iterable<A> a, final Iterable<B> b,
                                                 final Function2<? super A, ? super B, ? extends R> resultSelector,
                                                 final A missingAValue,
                                                 final B missingBValue) {
    checkNotNull(resultSelector);
    if (a != null && b != null) {
      return new Iterable<R>() {
        @Override
        public UnmodifiableIterator<R> iterator() {
          final Iterator<A> it1 = a.iterator();
          final Iterator<B> it2 = b.iterator();

          return new UnmodifiableIterator<R>() {
            @Override
            public boolean hasNext() {
              return it1.hasNext() || it2.hasNext();
            }

            @Override
            public R next() {
              A itA = missingAValue;
              B itB = missingBValue;

              if (it1.hasNext()) {
                itA = it1.next();
              }
              if (it2.hasNext()) {
                itB = it2.next();
              }

              return resultSelector.apply(itA, itB);
            }
          };
        }
      };
    }
    return ImmutableList.of();
  }

  /**
   * Zips two iterables together and applies a result selector to each pairing.
   * If the iterables are unequal in length, an absent value will be provided.
   * Items can be null and so a {@link ZipOption#isPresent isPresent} check should be performed.
   * Item from the first iterable is considered absent if that iterable has been exhausted (i.e.
   * the current iterator for the first iterable returns false from {@link Iterator#hasNext hasNext}.
   * The same is true for the second iterable.
   * This method may be preferred to {@link #zipAllWith(Iterable, Iterable, Function2)} when the iterables
   * may contain nulls.
   * @param a The first iterable.
   * @param b The second iterable.
   * @param resultSelector the result selector.
   * @param <A> Type of the first iterable.
   * @param <B> Type of the second iterable.
   * @param <R> Return type of zipped item.
   * @return The zipped iterable.
   */
  public static <A, B, R> Iterable<R> zipNullableWith(final Iterable<A> a, final Iterable<B> b,
                     final Function2<ZipOption<A>, ZipOption<B>, ? extends R> resultSelector) {
    checkNotNull(resultSelector);
    if (a != null && b != null) {
      return new Iterable<R>() {
        @SuppressWarnings({"unchecked"})
        @Override
        public UnmodifiableIterator<R> iterator() {
          final Iterator<A> it1 = a.iterator();
          final Iterator<B> it2 = b.iterator();

          return new UnmodifiableIterator<R>() {
            @Override
            public boolean hasNext() {
              return it1.hasNext() || it2.hasNext();
            }

            @Override
            public R next() {
              ZipOption<A> itA = ZipOption.absent();
              ZipOption<B> itB = ZipOption.absent();

              if (it1.hasNext()) {
                // The element is wrapped even when it is null, so present-with-null stays distinct
                // from the absent marker used for an exhausted side.
                itA = ZipOption.of(it1.next());
              }
              if (it2.hasNext()) {
                itB = ZipOption.of(it2.next());
              }

              return resultSelector.apply(itA, itB);
            }
          };
        }
      };
    }
    return ImmutableList.of();
  }

  public static <T, R> Iterable<R> select(Iterable<T> iterable, Function<? super T, ? extends R> selector) {
    checkNotNull(selector);
    if (iterable == null) {
      return ImmutableList.of();
    } else {
      return Iterables.transform(iterable, selector);
    }
  }

  public static <T, R> Iterable<R> select(T[] array, Function<? super T, ? extends R> selector) {
    return Iterables2.select(Iterables2.asList(array), selector);
  }

  public static <T, R> Iterable<R> selectMany(final Iterable<T> iterable,
                     final Function<? super T, ? extends Iterable<? extends R>> selector) {
    checkNotNull(selector);
    if (iterable == null) {
      return ImmutableList.of();
    }
    // Null iterables returned by the selector are dropped rather than failing when concatenated.
    return Iterables.concat(Iterables.filter(select(iterable, selector), Predicates.notNull()));
  }

  public static <T> Iterable<T> sort(final Iterable<T> source, final Comparator<? super T> comparator) {
    checkNotNull(comparator);

    if (source == null) {
      return ImmutableList.of();
    }

    return new Iterable<T>() {
      @Override
      public Iterator<T> iterator() {
        // A fresh sorted copy is built on each iterator() call. The source is never reordered, and
        // each iteration costs a full sort. Ordering.sortedCopy is stable, so equal elements keep
        // their source order.
        return Ordering.from(comparator).sortedCopy(source).iterator();
      }
    };
  }

  public static <T extends Comparable> Iterable<T> sort(final Iterable<T> source) {
    return sort(source, Comparators.<T>fromComparable());
  }

  public static <T, R extends T> R reduce(Iterable<? extends T> iterable, Function2<? super R, ? super T, ? extends R> selector) {
    // The first element seeds the accumulator and the rest are folded into it. For [3, 5, 2] with
    // addition: seed 3, then 8, then 10. An empty iterable gives null.
    return reduce0(Iterables.skip(iterable, 1), selector, (R) Iterables2.firstOrNull(iterable));
  }

  public static <T, R> R reduce(Iterable<? extends T> iterable, Function2<? super R, ? super T, ? extends R> selector, R accumulator) {
    return reduce0(iterable, selector, accumulator);
  }

  @SuppressWarnings("unchecked")
  private static <T, R> R reduce0(Iterable iterable, Function2<? super R, ? super T, ? extends R> selector, R accumulator) {
    checkNotNull(selector);
    if (iterable == null) {
      return accumulator;
    }

    Iterator<T> it = iterable.iterator();
    if (!it.hasNext()) {
      return accumulator;
    }

    while (it.hasNext()) {
      accumulator = selector.apply(accumulator, it.next());
    }
    return accumulator;
  }

  public static <T> boolean isNullOrEmpty(Iterable<T> iterable) {
    if (iterable == null) {
      return true;
    } else {
      return Iterables.isEmpty(iterable);
    }
  }

  public static <T> T firstOrNull(Iterable<T> iterable) {
    if (iterable == null) {
      return null;
    }

    // This also returns null when the first element itself is null, so the two cases cannot be
    // told apart.
    return Iterables.get(iterable, 0, null);
  }

  public static <TKey, T> Multimap<TKey, T> groupBy(Iterable<T> iterable, Function<? super T, TKey> propertySelector) {
    checkNotNull(propertySelector);
    if (iterable == null) {
      return ImmutableMultimap.of();
    }
    // Multimaps.index builds an immutable multimap that keeps first-seen key order. It throws
    // NullPointerException on a null element or on a null key from the selector.
    return Multimaps.index(iterable, propertySelector);
  }

  public static <TKey, T, R> Multimap<TKey, R> groupBy(Iterable<T> iterable,
                                                       Function<? super T, TKey> propertySelector,
                                                       Function<? super T, R> elementSelector) {
    checkNotNull(propertySelector);
    checkNotNull(elementSelector);

    Iterable<T> notNullIterable = (iterable != null) ? iterable : ImmutableList.<T>of();

    ImmutableListMultimap.Builder<TKey, R> result = ImmutableListMultimap.builder();

    for (T element : notNullIterable) {
      TKey key = propertySelector.apply(element);
      R value = elementSelector.apply(element);
      // The immutable builder throws NullPointerException on a null key or value. Both selectors
      // must therefore return non-null for every element.
      result.put(key, value);
    }

    return result.build();
  }

  public static <T extends Comparable> T min(Iterable<T> iterable) {
    return min(iterable, Comparators.<T>fromComparable());
  }

  public static <T> T min(Iterable<T> iterable, final Comparator<? super T> comparator) {
    if (iterable == null) {
      return null;
    }

    // An empty iterable has no first element to seed the fold, so the result is null.
    T min = reduce(iterable, new Function2<T, T, T>() {
      @Override
      public T apply(T input1, T input2) {
        // On a tie the earlier element wins. Of two equal elements, the first one seen is
        // returned.
        return (comparator.compare(input1, input2) <= 0) ? input1 : input2;
      }
    });
    return min;
  }

  public static <T extends Comparable> T max(Iterable<T> iterable) {
    return max(iterable, Comparators.<T>fromComparable());
  }

  public static <T> T max(Iterable<T> iterable, final Comparator<? super T> comparator) {
    if (iterable == null) {
      return null;
    }

    T max = reduce(iterable, new Function2<T, T, T>() {
      @Override
      public T apply(T input1, T input2) {
        // On a tie the later element wins, because equal elements make the compare return 0 and
        // input2 is kept. Of two equal elements, the last one seen is returned.
        return (comparator.compare(input1, input2) > 0) ? input1 : input2;
      }
    });
    return max;
  }

  public static <T> Iterable<T> take(final Iterable<T> source, final int numToTake) {
    checkArgument(numToTake >= 0, "number to take cannot be negative");
    // A count of zero returns at once without touching the source.
    if (source == null || numToTake == 0) {
      return ImmutableList.<T>of();
    }
    return new Iterable<T>() {
      @Override
      public UnmodifiableIterator<T> iterator() {
        return new UnmodifiableIterator<T>() {
          // Each iterator() starts a new iterator on source, so the same take result can be
          // iterated repeatedly.
          final Iterator<T> it = source.iterator();
          int numTaken = 0;

          @Override
          public boolean hasNext() {
            return it.hasNext() && numTaken < numToTake;
          }

          @Override
          public T next() {
            numTaken++;
            return it.next();
          }
        };
      }
    };
  }

  /**
   * Projects each element of each collection to the result selector.
   * @param outer The outer iterable.
   * @param inner The inner iterable.
   * @param outerKeySelector A function to extract the key for elements in the outer.
   * @param innerKeySelector A function to extract the key for elements in the inner.
   * @param resultSelector A function to create a result element from two matching elements.
   * @param <TOuter> Type of outer.
   * @param <TInner> Type of inner.
   * @param <TKey> Type of key.
   * @param <TResult> Type of result.
   * @return The joined iterables.
   */
  @SuppressWarnings("unchecked")
  public static <TOuter, TInner, TKey, TResult>
      Iterable<TResult> join(
          final Iterable<TOuter> outer, final Iterable<TInner> inner,
          final Function<TOuter, TKey> outerKeySelector,
          final Function<TInner, TKey> innerKeySelector,
          final Function2<TOuter, TInner, TResult> resultSelector) {

    checkNotNull(outerKeySelector);
    checkNotNull(innerKeySelector);
    checkNotNull(resultSelector);

    // With either side null the result is empty. The selectors are still checked first, so a null
    // selector throws even then.
    if (inner == null || outer == null) {
      return ImmutableList.of();
    }

    return new Iterable<TResult>() {
      @Override
      public Iterator<TResult> iterator() {
        // Grouping is redone on each iterator() call, so changes to outer or inner since the last
        // iteration are picked up.
        return computeResults().iterator();
      }

      private Iterable<TResult> computeResults() {
        final Multimap<TKey, TOuter> outerByKey = Iterables2.groupBy(outer, outerKeySelector);
        final Multimap<TKey, TInner> innerByKey = Iterables2.groupBy(inner, innerKeySelector);

        final Function3<TKey, Collection<TOuter>, Collection<TInner>, Iterable<TResult>> keyedResults =
          new Function3<TKey, Collection<TOuter>, Collection<TInner>, Iterable<TResult>>() {
            @Override
            public Iterable<TResult> apply(TKey key, Collection<TOuter> outers, Collection<TInner> inners) {
              // A key seen on only one side contributes nothing, which makes this an inner join.
              // Each matching key contributes the cross product of its outer and inner elements.
              if (outers == null || outers.isEmpty() || inners == null || inners.isEmpty()) {
                return ImmutableList.of();
              }

              return cross(outers, inners, resultSelector);
            }
          };

        return Iterables.concat(Maps2.mergeValues(outerByKey.asMap(), innerByKey.asMap(), keyedResults));
      }
    };
  }

  /**
   * Groups the elements of the inner sequence and joins them with the elements of the outer sequence
   * based on a key selectors.
   * @param outer The outer iterable.
   * @param inner The inner iterable.
   * @param outerKeySelector A function to extract the key for elements in the outer.
   * @param innerKeySelector A function to extract the key for elements in the inner.
   * @param resultSelector A function to create a result element from an element from the outer and
   *                       an iterable of elements from the inner.
   * @param <TOuter> Type of outer.
   * @param <TInner> Type of inner.
   * @param <TKey> Type of key.
   * @param <TResult> Type of result.
   * @return The joined iterables.
   */
  @SuppressWarnings("unchecked")
  public static <TOuter, TInner, TKey, TResult>
      Iterable<TResult> groupJoin(
          final Iterable<TOuter> outer, final Iterable<TInner> inner,
          final Function<TOuter, TKey> outerKeySelector,
          final Function<TInner, TKey> innerKeySelector,
          final Function2<TOuter, Iterable<TInner>, TResult> resultSelector) {

    checkNotNull(outerKeySelector);
    checkNotNull(innerKeySelector);
    checkNotNull(resultSelector);

    if (inner == null || outer == null) {
      return ImmutableList.of();
    }

    return new Iterable<TResult>() {
      @Override
      public Iterator<TResult> iterator() {
        // The grouping is rebuilt on every iterator() call, so later changes to outer or inner
        // show up in the next iteration, at the cost of regrouping both sides each time.
        return computeResults().iterator();
      }

      private Iterable<TResult> computeResults() {
        final Multimap<TKey, TOuter> outerByKey = Iterables2.groupBy(outer, outerKeySelector);
        final Multimap<TKey, TInner> innerByKey = Iterables2.groupBy(inner, innerKeySelector);

        final Function<TKey, Iterable<TResult>> resultsByKey = new Function<TKey, Iterable<TResult>>() {
          @Override
          public Iterable<TResult> apply(final TKey key) {
            Collection<TOuter> outers = outerByKey.get(key);
            // Create an immutable iterable, which can be iterated multiple times.
            final Collection<TInner> inners = innerByKey.get(key);

            return select(outers, new Function<TOuter, TResult>() {
              @Override
              public TResult apply(TOuter outerValue) {
                return resultSelector.apply(outerValue, inners);
              }
            });
          }
        };

        // Output is grouped by outer key, in the order each key first appears in outer, not in
        // outer's element order. For outer elements x1(k1), y1(k2), x2(k1) the results come out
        // for x1, x2, y1. Only keys present in outer are visited. An outer element with no
        // matching inner gets an empty inners collection, because Multimap.get returns an empty
        // collection rather than null.
        return selectMany(outerByKey.keySet(), resultsByKey);
      }
    };
  }

  /**
   * Computes the 'cross' iterable between two {@link Iterable}s and projects the
   * items through a result selector.
   * Example: cross(list[1, 2], list[3, 4, 5], "{0},{1}") -> list{"1,3", "1,4", "1,5", "2,3", "2,4", "2,5"};
   * @param a One of the items to cross with.
   * @param b One of the items to cross with.
   * @param resultSelector A function to define how to turn a result into a value.
   * @param <A> Generic type of A.
   * @param <B> Generic type of B.
   * @param <R> Generic type of the cross'd values.
   * @return An iterable of that crossing a and b.
   */
  public static <A, B, R>
      Iterable<R> cross(
        Iterable<A> a,
        Iterable<B> b,
        final Function2<? super A, ? super B, ? extends R> resultSelector) {
    checkNotNull(resultSelector);

    final Iterable<A> aNonNull = firstNonNull(a, ImmutableList.<A>of());
    final Iterable<B> bNonNull = firstNonNull(b, ImmutableList.<B>of());
    // The result is lazy, and every iterator() walks b once for each element of a, so b must be
    // iterable more than once. For a = [1, 2] and b = [3, 4, 5] it yields (1,3), (1,4), (1,5),
    // (2,3), (2,4), (2,5): six results, which is 2 × 3.
    return new Iterable<R>() {
      @Override
      public UnmodifiableIterator<R> iterator() {
        return new UnmodifiableIterator<R>() {
          Iterator<A> aIterator = aNonNull.iterator();
          Iterator<B> bIterator = bNonNull.iterator();
          boolean isPreviousASet = false;
          // This is computed once per iterator. When b is empty it stops hasNext from reporting
          // elements just because a has some, so an empty b yields nothing at all.
          boolean bIsNotEmpty = !Iterables.isEmpty(bNonNull);
          A previousA;

          @Override
          public boolean hasNext() {
            // The first clause covers starting a new row with the next element of a. The second
            // covers finishing the current row from b.
            return (aIterator.hasNext() && bIsNotEmpty) || (isPreviousASet && bIterator.hasNext());
          }

          @Override
          public R next() {
            // The first call to next() has no current element of a yet, so it pulls one here
            // before pairing.
            if (!isPreviousASet) {
              previousA = aIterator.next();
              isPreviousASet = true;
            }

            // The current row is finished, so this advances to the next element of a and restarts
            // b from its beginning.
            if (!bIterator.hasNext()) {
              previousA = aIterator.next();
              bIterator = bNonNull.iterator();
            }

            return resultSelector.apply(previousA, bIterator.next());
          }
        };
      }
    };
  }

  //--------------------Static Helper Functions and Interfaces--------------------
  /**
   * Takes an input iterable and places each item into either a true list or a false list based on the predicate result.
   * @param inputItems The input iterable.
   * @param predicate The given predicate applied to each item.
   * @param trueList The collection that holds the true items, those for which the predicate returned true.
   * @param falseList The collection that holds the false items, those for which the predicate returned false.
   * @param <T> The type of the input iterable and the two resulting collections.
   */
  public static <T>
        void deal(
          Iterable<T> inputItems,
          Predicate<T> predicate,
          Collection<T> trueList,
          Collection<T> falseList) {
    // No null handling here. A null inputItems, predicate or either collection throws
    // NullPointerException once an item needs it.
    for (T item : inputItems) {
      if (predicate.apply(item)) {
        trueList.add(item);
        // Each item goes to exactly one of the two collections.
        continue;
      }

      falseList.add(item);
    }
  }

  /**
   * Transforms the items of the given iterable into a new list, which is returned.
   * @param fromIterable The iterable to transform.
   * @param function The transformation function to be applied to each item in the given iterable.
   * @param <F> The type of input before transformation, from.
   * @param <T> The type of the elements in the iterable and resulting list after transformation, to.
   * @return A new list holding the transformed items.
   */
  public static <F, T> ArrayList<T> transformIntoNewArrayList(Iterable<F> fromIterable, Function<? super F, ? extends T> function) {
    // Unlike select, this transforms eagerly into a new list. fromIterable must not be null.
    return Lists.newArrayList(Iterators.transform(fromIterable.iterator(), function));
  }

  private static <T> List<T> asList(T[] array) {
    // Arrays.asList is a view over the array, so later writes to the array show up in the lazy
    // select result.
    return (array == null) ? ImmutableList.<T>of() : Arrays.asList(array);
  }

  /**
   * Represents an interface for a function that takes three values
   * and returns a value.
   * This interface is meant to be used as an object expression
   * and passed to other functions.
   * @param <A> The first generic type parameter; used for the first parameter.
   * @param <B> The second generic type parameter; used for the second parameter.
   * @param <C> The third generic type parameter; used for the third parameter.
   * @param <R> The fourth generic type parameter; used as the return type.
   */
  public interface Function3<A, B, C, R> {

    /**
     * Interface definition for a calling a function that takes three parameters.
     * @param a The first value in the function.
     * @param b The second value in the function.
     * @param c The third value in the function.
     * @return The result of applying this function.
     */
    R apply(A a, B b, C c);
  }

  /**
   * Represents an interface for a function that takes two values
   * and returns a value.
   * This interface is meant to be used as an object expression
   * and passed to other functions.
   * @param <A> The first generic type parameter; used for the first parameter.
   * @param <B> The second generic type parameter; used for the second parameter.
   * @param <R> The third generic type parameter; used as the return type.
   */
  public interface Function2<A, B, R> {

    /**
     * Interface definition for a calling a function that takes two parameters.
     * @param a The first value in the function.
     * @param b The second value in the function.
     * @return The result of applying this function.
     */
    R apply(A a, B b);
  }

  /**
   * Used with {@link Iterables2#zipNullableWith} such that the two iterables
   * being zip'd can contain nulls.
   * @param <T> The type that the ZipOption wraps.
   */
  public static class ZipOption<T> {
    /**
     * The single absent instance is shared across all type parameters. absent() casts it, which is
     * sound because it never holds a value.
     */
    private static ZipOption<?> ABSENT = new ZipOption<Object>(null, false);

    private final T value;
    private final boolean present;

    private ZipOption(T value, boolean present) {
      this.value = value;
      this.present = present;
    }

    /**
     * Return an absent ZipOption.
     * @param <T> The type of the absent value.
     * @return An absent ZipOption.
     */
    @SuppressWarnings({"unchecked"})
    public static <T> ZipOption<T> absent() {
      return (ZipOption<T>) ABSENT;
    }

    /**
     * Return a ZipOption with a present value.
     * @param value The given value.
     * @param <T> The type of the value.
     * @return A ZipOption with the given present value.
     */
    public static <T> ZipOption<T> of(T value) {
      return new ZipOption<T>(value, true);
    }

    /**
     * Returns true if there is a value for the item being zipped over,
     * false otherwise.
     * @return true is present, false otherwise.
     */
    public boolean isPresent() {
      return present;
    }

    /**
     * Gets the value of the zipped variable if one exists.
     * Callers should check {@link #isPresent()} first because
     * a null value is a valid value.
     * @return The value of the zipped variable if it is present.
     */
    public T getValue() {
      // Absent options refuse access, so a null stored value is only ever returned for a present
      // option.
      if (!isPresent()) {
        throw new IllegalStateException("Cannot call .getValue() if isPresent() is false.");
      }
      return value;
    }
  }
}
