#!/usr/bin/env bash
# Builds the modules and runs the tests on a fresh test database (dy_test) of the local MariaDB.
set -e
cd "$(dirname "$0")/.."
bash scripts/services.sh
mysql -uroot -e "DROP DATABASE IF EXISTS dy_test"
mvn -B test "$@"
