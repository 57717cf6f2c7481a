#!/usr/bin/env bash
# Starts the stub rewards/feed server (stubs/server) as its own process and runs the app under
# Robolectric from its launcher (StartApp): it prints the main screen and draws target/main-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q test-compile
java -cp target/test-classes rewardserver.RewardServer --port "${PORT:-8765}" ${START_BALANCE:+--start-balance $START_BALANCE} > target/server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -q surefire:test -Dtest=StartApp -Dnews.server="$(head -1 target/server.log)"
