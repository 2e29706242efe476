#!/bin/bash
# Starts the program: the stand-in backend on loopback, then the app under Robolectric from the
# manifest's Application and launcher activity (as HomeScreenTest's start does), and prints what
# the first screen shows.
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest='HomeScreenTest#startShows*' -Dsurefire.failIfNoSpecifiedTests=false 2>&1 \
  | sed -n '/^Home screen:/,/^$/p'
